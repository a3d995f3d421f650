// Stand-in for the fingerprint SDK: a listener refusing a finger enrolled or deleted.
package com.digitalpersona.onetouch.ui.swing;

public class DPFPEnrollmentVetoException extends Exception {
	public DPFPEnrollmentVetoException(String strMensaje) {
		super(strMensaje);
	}
}
