/*
 * Small Swing helpers: layout factories, left padding, centring a modal form on the screen, and
 * message and OK/Cancel dialogs. Both dialogs go through enEventos, so they show on the event
 * thread, and a caller on any thread waits for the answer.
 */
package mx.com.dorlavio.jamsrv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.JAMFormModal;

/**
 * The system's common tools: layouts, padding and dialogs.
 */
public class JAMUtil {

	public static BorderLayout JAMBorderLayout(int intHgap, int intVgap) {
		return new BorderLayout(intHgap, intVgap);
	}

	public static GridLayout JAMGridLayout(int intRows, int intCols, int intHgap, int intVgap) {
		return new GridLayout(intRows, intCols, intHgap, intVgap);
	}

	/** strValor padded on the left with strRelleno up to intLongitud characters. */
	public static String JAMRefill(String strValor, String strRelleno, int intLongitud) {
		// Each pass inserts the whole filler at the front, so "7","0",3 gives "007" but "7","00",4
		// gives "00007"; a value already intLongitud long comes back as it is.
		StringBuilder strResultado = new StringBuilder(strValor);
		while (strResultado.length() < intLongitud)
			strResultado.insert(0, strRelleno);
		return strResultado.toString();
	}

	public static void showDialog(String strMensaje, JAMForm objPadre) {
		enEventos(() -> JOptionPane.showMessageDialog(objPadre, strMensaje));
	}

	/** True only when the user answers OK. */
	public static boolean showDialogOkCancel(String strMensaje, JAMForm objPadre) {
		// The array lets the lambda, which may run on the event thread, hand back the answer;
		// closing the window gives CLOSED_OPTION, which also is not OK.
		int[] intRespuesta = { JOptionPane.CANCEL_OPTION };
		enEventos(() -> intRespuesta[0] = JOptionPane.showConfirmDialog(objPadre, strMensaje, "Confirmar", JOptionPane.OK_CANCEL_OPTION));
		return intRespuesta[0] == JOptionPane.OK_OPTION;
	}

	public static void setCentraDialog(JAMFormModal objForma) {
		Dimension objPantalla = Toolkit.getDefaultToolkit().getScreenSize();
		objForma.setLocation((objPantalla.width - objForma.getWidth()) / 2, (objPantalla.height - objForma.getHeight()) / 2);
	}

	/** On the event thread; another thread waits until the user answers. */
	private static void enEventos(Runnable objDialogo) {
		// invokeAndWait throws when it is called from the event thread, so there the dialog simply
		// runs in place.
		if (SwingUtilities.isEventDispatchThread()) {
			objDialogo.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(objDialogo);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
