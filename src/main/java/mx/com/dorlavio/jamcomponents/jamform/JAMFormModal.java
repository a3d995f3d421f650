package mx.com.dorlavio.jamcomponents.jamform;

/**
 * The system's modal form. It records whether the user accepted it.
 */
public class JAMFormModal extends JAMForm {

	private boolean bolAcepta = false;

	public JAMFormModal() {
		setClosable(true);
	}

	public boolean getAcepta() {
		return bolAcepta;
	}

	public void setAcepta(boolean bolAcepta) {
		this.bolAcepta = bolAcepta;
	}
}
