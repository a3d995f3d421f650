// Stand-in for the fingerprint SDK: feature extraction, handed on to SourceAFIS.
package com.digitalpersona.onetouch.processing;

import com.digitalpersona.onetouch.DPFPDataPurpose;
import com.digitalpersona.onetouch.DPFPFeatureSet;
import com.digitalpersona.onetouch.DPFPSample;

public class DPFPFeatureExtraction {
	/**
	 * Ignores purpose, unlike the SDK, which extracts differently per purpose.
	 */
	public DPFPFeatureSet createFeatureSet(DPFPSample sample, DPFPDataPurpose purpose) throws DPFPImageQualityException {
		if (sample.getPlantilla() == null)
			throw new DPFPImageQualityException("La imagen no contiene una huella legible");
		return new DPFPFeatureSet(sample.getPlantilla());
	}
}
