// Stand-in for the fingerprint SDK: enrollment of one finger from 4 feature sets, matched by SourceAFIS.
package com.digitalpersona.onetouch.processing;

import com.digitalpersona.onetouch.DPFPFeatureSet;
import com.digitalpersona.onetouch.DPFPSample;
import com.digitalpersona.onetouch.DPFPTemplate;
import com.machinezoo.sourceafis.FingerprintMatcher;
import com.machinezoo.sourceafis.FingerprintTemplate;

import java.util.ArrayList;
import java.util.List;

public class DPFPEnrollment {
	public enum TemplateStatus {
		TEMPLATE_STATUS_INSUFFICIENT, TEMPLATE_STATUS_READY, TEMPLATE_STATUS_FAILED
	}

	private static final int MUESTRAS = 4;
	private final List<FingerprintTemplate> lstPlantillas = new ArrayList<>();

	public synchronized void addFeatures(DPFPFeatureSet features) throws DPFPImageQualityException {
		if (getTemplateStatus() != TemplateStatus.TEMPLATE_STATUS_INSUFFICIENT)
			throw new DPFPImageQualityException("La inscripcion ya no recibe muestras");
		lstPlantillas.add(features.getPlantilla());
	}

	public synchronized int getFeaturesNeeded() {
		return MUESTRAS - lstPlantillas.size();
	}

	public synchronized TemplateStatus getTemplateStatus() {
		if (lstPlantillas.size() < MUESTRAS)
			return TemplateStatus.TEMPLATE_STATUS_INSUFFICIENT;
		FingerprintMatcher objPrimera = new FingerprintMatcher(lstPlantillas.get(0));
		for (FingerprintTemplate t : lstPlantillas)
			if (objPrimera.match(t) < DPFPSample.UMBRAL)
				return TemplateStatus.TEMPLATE_STATUS_FAILED;
		return TemplateStatus.TEMPLATE_STATUS_READY;
	}

	/**
	 * Gives the first sample's SourceAFIS template as bytes, where the SDK builds one template
	 * from all the samples.
	 */
	public synchronized DPFPTemplate getTemplate() {
		return new DPFPTemplate(lstPlantillas.get(0).toByteArray());
	}

	public synchronized void clear() {
		lstPlantillas.clear();
	}
}
