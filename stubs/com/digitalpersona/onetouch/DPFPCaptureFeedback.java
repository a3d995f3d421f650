// Stand-in for the fingerprint SDK: the quality of a captured image.
package com.digitalpersona.onetouch;

public enum DPFPCaptureFeedback {
	CAPTURE_FEEDBACK_GOOD, CAPTURE_FEEDBACK_POOR
}
