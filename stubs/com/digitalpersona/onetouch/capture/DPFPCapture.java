// Stand-in for the fingerprint SDK: the reader, a folder (dpfp.lector) where each file placed is a finger placed.
package com.digitalpersona.onetouch.capture;

import com.digitalpersona.onetouch.DPFPCaptureFeedback;
import com.digitalpersona.onetouch.DPFPError;
import com.digitalpersona.onetouch.DPFPSample;
import com.digitalpersona.onetouch.capture.event.DPFPDataAdapter;
import com.digitalpersona.onetouch.capture.event.DPFPDataEvent;
import com.digitalpersona.onetouch.capture.event.DPFPErrorEvent;
import com.digitalpersona.onetouch.capture.event.DPFPErrorListener;
import com.digitalpersona.onetouch.capture.event.DPFPImageQualityAdapter;
import com.digitalpersona.onetouch.capture.event.DPFPImageQualityEvent;
import com.digitalpersona.onetouch.capture.event.DPFPReaderStatusAdapter;
import com.digitalpersona.onetouch.capture.event.DPFPReaderStatusEvent;
import com.digitalpersona.onetouch.capture.event.DPFPSensorAdapter;
import com.digitalpersona.onetouch.capture.event.DPFPSensorEvent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class DPFPCapture {
	private final List<DPFPDataAdapter> lstDatos = new CopyOnWriteArrayList<>();
	private final List<DPFPReaderStatusAdapter> lstLector = new CopyOnWriteArrayList<>();
	private final List<DPFPSensorAdapter> lstSensor = new CopyOnWriteArrayList<>();
	private final List<DPFPErrorListener> lstErrores = new CopyOnWriteArrayList<>();
	private final List<DPFPImageQualityAdapter> lstCalidad = new CopyOnWriteArrayList<>();
	/** The thread that reads the folder; another value or null tells it to stop. */
	private volatile Thread hilo = null;

	public void addDataListener(DPFPDataAdapter l) {
		lstDatos.add(l);
	}

	public void addReaderStatusListener(DPFPReaderStatusAdapter l) {
		lstLector.add(l);
	}

	public void addSensorListener(DPFPSensorAdapter l) {
		lstSensor.add(l);
	}

	public void addErrorListener(DPFPErrorListener l) {
		lstErrores.add(l);
	}

	public void addImageQualityListener(DPFPImageQualityAdapter l) {
		lstCalidad.add(l);
	}

	public synchronized void startCapture() {
		if (hilo == null) {
			hilo = new Thread(this::leer, "Lector de Huella");
			hilo.setDaemon(true);
			hilo.start();
		}
	}

	public synchronized void stopCapture() {
		hilo = null;
	}

	/**
	 * Unlike the SDK, which captures from an attached reader, this polls the folder named by
	 * dpfp.lector (default "lector") every 300 ms: the folder existing counts as connected, and
	 * each file, taken in name order and deleted once read, is one finger placed.
	 */
	private void leer() {
		File carpeta = new File(System.getProperty("dpfp.lector", "lector"));
		Boolean bolConectado = null;
		while (hilo == Thread.currentThread()) {
			boolean bolExiste = carpeta.isDirectory();
			if (bolConectado == null || bolConectado != bolExiste)
				for (DPFPReaderStatusAdapter l : lstLector)
					if (bolExiste)
						l.readerConnected(new DPFPReaderStatusEvent());
					else
						l.readerDisconnected(new DPFPReaderStatusEvent());
			bolConectado = bolExiste;
			File[] archivos = carpeta.listFiles(File::isFile);
			if (archivos != null) {
				Arrays.sort(archivos);
				for (File archivo : archivos)
					if (hilo == Thread.currentThread())
						leerDedo(archivo);
			}
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void leerDedo(File archivo) {
		BufferedImage imagen;
		byte[] bytes;
		try {
			bytes = Files.readAllBytes(archivo.toPath());
			imagen = ImageIO.read(new ByteArrayInputStream(bytes));
		} catch (IOException e) {
			for (DPFPErrorListener l : lstErrores)
				l.exceptionCaught(new DPFPErrorEvent(new DPFPError(e.toString())));
			return;
		} finally {
			archivo.delete();
		}
		if (imagen == null) {
			for (DPFPErrorListener l : lstErrores)
				l.errorOccured(new DPFPErrorEvent(new DPFPError("El archivo " + archivo.getName() + " no es una imagen")));
			return;
		}
		DPFPSample sample = new DPFPSample(bytes, imagen);
		for (DPFPSensorAdapter l : lstSensor)
			l.fingerTouched(new DPFPSensorEvent());
		DPFPCaptureFeedback feedback = sample.getPlantilla() == null ? DPFPCaptureFeedback.CAPTURE_FEEDBACK_POOR : DPFPCaptureFeedback.CAPTURE_FEEDBACK_GOOD;
		for (DPFPImageQualityAdapter l : lstCalidad)
			l.onImageQuality(new DPFPImageQualityEvent(feedback));
		for (DPFPDataAdapter l : lstDatos)
			l.dataAcquired(new DPFPDataEvent(sample));
		for (DPFPSensorAdapter l : lstSensor)
			l.fingerGone(new DPFPSensorEvent());
	}
}
