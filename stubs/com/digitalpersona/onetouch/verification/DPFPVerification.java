// Stand-in for the fingerprint SDK: verification, which the forms only create.
package com.digitalpersona.onetouch.verification;

public class DPFPVerification {
}
