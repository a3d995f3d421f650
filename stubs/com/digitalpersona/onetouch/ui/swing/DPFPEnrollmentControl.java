// Stand-in for the fingerprint SDK: the enrollment control, the ten fingers with a button to enroll and one to delete.
package com.digitalpersona.onetouch.ui.swing;

import com.digitalpersona.onetouch.DPFPDataPurpose;
import com.digitalpersona.onetouch.DPFPFingerIndex;
import com.digitalpersona.onetouch.DPFPGlobal;
import com.digitalpersona.onetouch.DPFPSample;
import com.digitalpersona.onetouch.DPFPTemplate;
import com.digitalpersona.onetouch.capture.DPFPCapture;
import com.digitalpersona.onetouch.capture.event.DPFPDataAdapter;
import com.digitalpersona.onetouch.capture.event.DPFPDataEvent;
import com.digitalpersona.onetouch.processing.DPFPEnrollment;
import com.digitalpersona.onetouch.processing.DPFPImageQualityException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class DPFPEnrollmentControl extends JPanel {
	private final List<DPFPEnrollmentListener> lstEscuchas = new CopyOnWriteArrayList<>();
	private final EnumSet<DPFPFingerIndex> setRegistrados = EnumSet.noneOf(DPFPFingerIndex.class);
	/**
	 * The fingers show as a list, where the SDK's control draws two hands; enrolled ones show "
	 * (registrado)".
	 */
	private final JList<DPFPFingerIndex> lstDedos = new JList<>(DPFPFingerIndex.values());
	private final JLabel lblEstado = new JLabel("Seleccione un dedo");
	private final DPFPCapture lector = DPFPGlobal.getCaptureFactory().createCapture();
	private final DPFPEnrollment reclutador = DPFPGlobal.getEnrollmentFactory().createEnrollment();
	private int intMaximo = 10;
	/** The finger being enrolled, null while the reader is not used. */
	private DPFPFingerIndex dedo = null;

	public DPFPEnrollmentControl() {
		super(new BorderLayout(5, 5));
		lstDedos.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList<?> l, Object v, int i, boolean s, boolean f) {
				return super.getListCellRendererComponent(l, v + (setRegistrados.contains(v) ? " (registrado)" : ""), i, s, f);
			}
		});
		JButton btoRegistrar = new JButton("Registrar");
		btoRegistrar.addActionListener(e -> registrar());
		JButton btoBorrar = new JButton("Borrar");
		btoBorrar.addActionListener(e -> borrar());
		JPanel pnlBotones = new JPanel();
		pnlBotones.add(btoRegistrar);
		pnlBotones.add(btoBorrar);
		add(lblEstado, BorderLayout.NORTH);
		add(new JScrollPane(lstDedos), BorderLayout.CENTER);
		add(pnlBotones, BorderLayout.SOUTH);
		lector.addDataListener(new DPFPDataAdapter() {
			public void dataAcquired(DPFPDataEvent e) {
				SwingUtilities.invokeLater(() -> muestra(e.getSample()));
			}
		});
	}

	public void setEnrolledFingers(EnumSet<DPFPFingerIndex> dedos) {
		setRegistrados.clear();
		setRegistrados.addAll(dedos);
		lstDedos.repaint();
	}

	public void setMaxEnrollFingerCount(int intMaximo) {
		this.intMaximo = intMaximo;
	}

	public void addEnrollmentListener(DPFPEnrollmentListener l) {
		lstEscuchas.add(l);
	}

	private void registrar() {
		DPFPFingerIndex d = lstDedos.getSelectedValue();
		if (d == null)
			return;
		if (!setRegistrados.contains(d) && setRegistrados.size() >= intMaximo) {
			lblEstado.setText("Ya hay " + intMaximo + " dedos registrados");
			return;
		}
		dedo = d;
		reclutador.clear();
		lector.startCapture();
		lblEstado.setText(dedo + ": faltan " + reclutador.getFeaturesNeeded() + " muestras");
	}

	private void muestra(DPFPSample sample) {
		if (dedo == null)
			return;
		try {
			reclutador.addFeatures(DPFPGlobal.getFeatureExtractionFactory().createFeatureExtraction()
					.createFeatureSet(sample, DPFPDataPurpose.DATA_PURPOSE_ENROLLMENT));
			lblEstado.setText(dedo + ": faltan " + reclutador.getFeaturesNeeded() + " muestras");
		} catch (DPFPImageQualityException e) {
			lblEstado.setText(dedo + ": " + e.getMessage());
		}
		switch (reclutador.getTemplateStatus()) {
		case TEMPLATE_STATUS_READY:
			lector.stopCapture();
			if (avisar(true, dedo, reclutador.getTemplate())) {
				setRegistrados.add(dedo);
				lblEstado.setText(dedo + " registrado");
			}
			dedo = null;
			lstDedos.repaint();
			break;
		case TEMPLATE_STATUS_FAILED:
			reclutador.clear();
			lblEstado.setText(dedo + ": no coinciden las muestras, repita");
			break;
		}
	}

	private void borrar() {
		DPFPFingerIndex d = lstDedos.getSelectedValue();
		if (setRegistrados.contains(d) && avisar(false, d, null)) {
			setRegistrados.remove(d);
			lstDedos.repaint();
		}
	}

	/** Tells every listener; false when one of them vetoed. */
	private boolean avisar(boolean bolRegistrado, DPFPFingerIndex d, DPFPTemplate template) {
		DPFPEnrollmentEvent e = new DPFPEnrollmentEvent(d, template);
		try {
			for (DPFPEnrollmentListener l : lstEscuchas)
				if (bolRegistrado)
					l.fingerEnrolled(e);
				else
					l.fingerDeleted(e);
			return true;
		} catch (DPFPEnrollmentVetoException x) {
			lblEstado.setText(x.getMessage());
			return false;
		}
	}

	public void removeNotify() {
		super.removeNotify();
		lector.stopCapture();
		dedo = null;
	}
}
