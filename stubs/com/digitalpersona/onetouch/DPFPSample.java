// Stand-in for the fingerprint SDK: one image taken by the reader; its print is read by SourceAFIS.
package com.digitalpersona.onetouch;

import com.machinezoo.sourceafis.FingerprintImage;
import com.machinezoo.sourceafis.FingerprintMatcher;
import com.machinezoo.sourceafis.FingerprintTemplate;

import java.awt.image.BufferedImage;

public class DPFPSample {
	/** Score from which two prints are one finger; a print scoring under it against itself is unreadable. */
	public static final double UMBRAL = 40;

	private final BufferedImage imagen;
	private final FingerprintTemplate plantilla;

	public DPFPSample(byte[] bytes, BufferedImage imagen) {
		this.imagen = imagen;
		FingerprintTemplate t = new FingerprintTemplate(new FingerprintImage(bytes));
		plantilla = new FingerprintMatcher(t).match(t) < UMBRAL ? null : t;
	}

	public BufferedImage getImagen() {
		return imagen;
	}

	/** The print of the image, or null when it holds none that can be read. */
	public FingerprintTemplate getPlantilla() {
		return plantilla;
	}
}
