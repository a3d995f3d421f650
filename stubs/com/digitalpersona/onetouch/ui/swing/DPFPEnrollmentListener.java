// Stand-in for the fingerprint SDK: listens to the fingers enrolled or deleted in the enrollment control.
package com.digitalpersona.onetouch.ui.swing;

public interface DPFPEnrollmentListener {
	void fingerDeleted(DPFPEnrollmentEvent e) throws DPFPEnrollmentVetoException;

	void fingerEnrolled(DPFPEnrollmentEvent e) throws DPFPEnrollmentVetoException;
}
