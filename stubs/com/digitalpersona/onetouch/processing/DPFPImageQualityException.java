// Stand-in for the fingerprint SDK: a sample or feature set that cannot be used.
package com.digitalpersona.onetouch.processing;

public class DPFPImageQualityException extends Exception {
	public DPFPImageQualityException(String strMensaje) {
		super(strMensaje);
	}
}
