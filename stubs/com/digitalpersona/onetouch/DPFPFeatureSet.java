// Stand-in for the fingerprint SDK: the features of one sample, a SourceAFIS template.
package com.digitalpersona.onetouch;

import com.machinezoo.sourceafis.FingerprintTemplate;

public class DPFPFeatureSet {
	private final FingerprintTemplate plantilla;

	public DPFPFeatureSet(FingerprintTemplate plantilla) {
		this.plantilla = plantilla;
	}

	public FingerprintTemplate getPlantilla() {
		return plantilla;
	}
}
