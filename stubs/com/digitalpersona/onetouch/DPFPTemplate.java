// Stand-in for the fingerprint SDK: an enrolled fingerprint template, as bytes.
package com.digitalpersona.onetouch;

public class DPFPTemplate {
	private final byte[] bytes;

	public DPFPTemplate(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] toByteArray() {
		return bytes.clone();
	}
}
