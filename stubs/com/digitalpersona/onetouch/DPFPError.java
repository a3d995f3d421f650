// Stand-in for the fingerprint SDK: an error of the reader.
package com.digitalpersona.onetouch;

public class DPFPError {
	private final String strTexto;

	public DPFPError(String strTexto) {
		this.strTexto = strTexto;
	}

	public String getErrorText() {
		return strTexto;
	}
}
