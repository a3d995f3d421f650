/*
 * Base of the UI tests. iniciar points the folder reader at a per-test temp folder through the
 * dpfp.lector property and runs CapturaHuella.main; colocar drops generated print images there,
 * and presionar and responder click on the event thread. esperar polls for up to 30 seconds, and
 * all JFrames are disposed before each start and after each test.
 */
package mx.com.dorlavio.jambiometrix;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import mx.com.dorlavio.jamcomponents.jamform.JAMFormModal;

/** What the user does: starts the program, places fingers, presses buttons and answers dialogs. */
abstract class Pruebas {

	@TempDir
	Path dirPrueba;
	/**
	 * Names the dropped files 000.png, 001.png and so on; the reader sorts by name, so prints are
	 * read in the order placed.
	 */
	private int intDedos = 0;

	JAMFormModal iniciar(String... args) throws Exception {
		// The property is set before main so the capture thread, which reads it as it starts,
		// watches this test's folder.
		System.setProperty("dpfp.lector", Files.createDirectories(dirPrueba.resolve("lector")).toString());
		cerrar();
		CapturaHuella.main(args);
		JAMFormModal[] frmForma = new JAMFormModal[1];
		esperar(() -> {
			for (Frame frm : Frame.getFrames())
				if (frm.isShowing())
					frmForma[0] = (JAMFormModal) ((JDesktopPane) ((JFrame) frm).getContentPane()).getAllFrames()[0];
			return frmForma[0] != null;
		});
		return frmForma[0];
	}

	@AfterEach
	void cerrar() {
		for (Frame frm : Frame.getFrames())
			if (frm instanceof JFrame)
				frm.dispose();
	}

	/** A print drawn as JOBS.md says: a seed is a finger, dx moves it; seed 0 is a blank image. */
	void colocar(long lngSemilla, int dx) throws Exception {
		BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_BYTE_GRAY);
		Random rnd = new Random(lngSemilla);
		// Twelve points with x and y in 60 to 240 each turn the ridge phase once, either way,
		// around them, making forks; one seed always gives the same points.
		double[][] puntos = new double[12][];
		for (int i = 0; i < puntos.length; i++)
			puntos[i] = new double[] { 60 + rnd.nextInt(181), 60 + rnd.nextInt(181), rnd.nextBoolean() ? 1 : -1 };
		for (int x = 0; x < 300; x++)
			for (int y = 0; y < 300; y++) {
				// Rings 9 pixels apart around (150 + dx, 170), so dx shifts the whole print
				// sideways.
				double fase = 2 * Math.PI * Math.hypot(x - dx - 150, y - 170) / 9;
				for (double[] p : puntos)
					fase += p[2] * Math.atan2(y - p[1], x - dx - p[0]);
				// Grey runs from 7 to 247; seed 0 leaves the image all white.
				img.getRaster().setSample(x, y, 0, lngSemilla == 0 ? 255 : 127 + 120 * Math.cos(fase));
			}
		Path tmp = dirPrueba.resolve("dedo.png");
		ImageIO.write(img, "png", tmp.toFile());
		// The image is written elsewhere and then moved in atomically, so the reader never opens a
		// half-written file.
		Files.move(tmp, dirPrueba.resolve(String.format("lector/%03d.png", intDedos++)), StandardCopyOption.ATOMIC_MOVE);
	}

	static void esperar(BooleanSupplier objCondicion) throws InterruptedException {
		for (int i = 0; i < 300 && !objCondicion.getAsBoolean(); i++)
			Thread.sleep(100);
		if (!objCondicion.getAsBoolean())
			fail("No sucedio a tiempo");
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T buscar(Container objPadre, Class<T> tipo, Predicate<T> objCondicion) {
		for (Component c : objPadre.getComponents()) {
			T t = tipo.isInstance(c) && objCondicion.test((T) c) ? (T) c : c instanceof Container ? buscar((Container) c, tipo, objCondicion) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	static void presionar(Container objPadre, String strBoton) {
		// The click happens later on the event thread, and this does not wait for it; a missing
		// button makes buscar give null, and the method reference then throws at once.
		SwingUtilities.invokeLater(buscar(objPadre, AbstractButton.class, b -> strBoton.equals(b.getText()))::doClick);
	}

	/** Presses OK or Cancel on the dialog once it shows, and gives its message. */
	static String responder(boolean bolOk) throws Exception {
		JOptionPane[] pane = new JOptionPane[1];
		esperar(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && (pane[0] = buscar(w, JOptionPane.class, p -> true)) != null)
					return true;
			return false;
		});
		// The labels come from UIManager, so they match the look and feel's OK and Cancel text.
		presionar(pane[0], UIManager.getString(bolOk ? "OptionPane.okButtonText" : "OptionPane.cancelButtonText"));
		return pane[0].getMessage().toString();
	}
}
