// Stand-in for the fingerprint SDK: the factories of the SDK's objects.
package com.digitalpersona.onetouch;

import com.digitalpersona.onetouch.capture.DPFPCapture;
import com.digitalpersona.onetouch.processing.DPFPEnrollment;
import com.digitalpersona.onetouch.processing.DPFPFeatureExtraction;
import com.digitalpersona.onetouch.verification.DPFPVerification;

import java.awt.Image;

/**
 * Each factory getter returns a new DPFPGlobal whose create methods build new objects or give a
 * sample's stored image.
 */
public class DPFPGlobal {
	public static DPFPGlobal getCaptureFactory() {
		return new DPFPGlobal();
	}

	public static DPFPGlobal getEnrollmentFactory() {
		return new DPFPGlobal();
	}

	public static DPFPGlobal getVerificationFactory() {
		return new DPFPGlobal();
	}

	public static DPFPGlobal getFeatureExtractionFactory() {
		return new DPFPGlobal();
	}

	public static DPFPGlobal getSampleConversionFactory() {
		return new DPFPGlobal();
	}

	public DPFPCapture createCapture() {
		return new DPFPCapture();
	}

	public DPFPEnrollment createEnrollment() {
		return new DPFPEnrollment();
	}

	public DPFPVerification createVerification() {
		return new DPFPVerification();
	}

	public DPFPFeatureExtraction createFeatureExtraction() {
		return new DPFPFeatureExtraction();
	}

	public Image createImage(DPFPSample sample) {
		return sample.getImagen();
	}
}
