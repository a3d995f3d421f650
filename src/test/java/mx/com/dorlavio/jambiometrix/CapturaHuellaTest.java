/*
 * Tests the CapturaHuella form, started with an id and a name, in four cases: a print saved from
 * four matching samples, declining the save, a failed template and cancelling. They follow
 * progress in the form's text area log.
 */
package mx.com.dorlavio.jambiometrix;

import static org.junit.jupiter.api.Assertions.*;

import com.digitalpersona.onetouch.DPFPTemplate;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;

class CapturaHuellaTest extends Pruebas {

	private CapturaHuella frmCaptura;

	private String log() {
		// The first JAMAreaTexto in the form is taken as the log.
		return buscar(frmCaptura, JAMAreaTexto.class, t -> true).getText();
	}

	/** The log, cleared, asks again for 4 samples. */
	private void esperarDeCero() throws InterruptedException {
		esperar(() -> !log().contains("Faltan") && log().contains("Guardar Template 4"));
	}

	private Path archivo(String strNombre) throws Exception {
		// The file is deleted first, so the checks see only what this run writes.
		Path objArchivo = Paths.get(util.getConfig("huellas.carpeta"), strNombre);
		Files.deleteIfExists(objArchivo);
		return objArchivo;
	}

	@Test
	void guardaLaHuellaDeCuatroMuestrasIgualesSinContarLaIlegible() throws Exception {
		// Expected name: the name, then id 7 zero-padded to ten digits, then .fpt.
		Path objArchivo = archivo("juan0000000007.fpt");
		frmCaptura = (CapturaHuella) iniciar("7", "juan");
		AtomicReference<DPFPTemplate> template = new AtomicReference<>();
		// compareAndSet from null keeps only the first template announced.
		frmCaptura.addPropertyChangeListener(CapturaHuella.TEMPLATE_PROPERTY, e -> template.compareAndSet(null, (DPFPTemplate) e.getNewValue()));
		// Seed 0 is a blank image; it is logged as poor and not counted.
		colocar(0, 0);
		esperar(() -> log().contains("quitado"));
		assertTrue(log().contains("mala"));
		assertFalse(log().contains("Faltan"));
		for (int i = 0; i < 4; i++)
			colocar(1, 3 * i);
		assertEquals("Esta Seguro que desea registrar la Huella Digital?", responder(true));
		esperar(frmCaptura::isClosed);
		assertTrue(frmCaptura.getAcepta());
		assertArrayEquals(template.get().toByteArray(), Files.readAllBytes(objArchivo));
	}

	@Test
	void declinarNoGuardaYEmpiezaDeCero() throws Exception {
		Path objArchivo = archivo("ana0000000008.fpt");
		frmCaptura = (CapturaHuella) iniciar("8", "ana");
		for (int i = 0; i < 4; i++)
			colocar(2, 2 * i);
		assertEquals("Esta Seguro que desea registrar la Huella Digital?", responder(false));
		esperarDeCero();
		assertFalse(Files.exists(objArchivo));
	}

	@Test
	void plantillaFallidaEmpiezaDeNuevo() throws Exception {
		frmCaptura = (CapturaHuella) iniciar("9", "eva");
		for (int i = 1; i <= 4; i++)
			colocar(i, 0);
		assertEquals("La Plantilla de la Huella no pudo ser creada, Repita el Proceso", responder(true));
		esperarDeCero();
		colocar(5, 0);
		// One sample after the restart leaves three.
		esperar(() -> log().contains("Faltan 3 Huellas"));
	}

	@Test
	void cancelarCierraSinAceptarYDetieneElLector() throws Exception {
		frmCaptura = (CapturaHuella) iniciar("10", "luis");
		esperar(() -> log().contains("Activado"));
		presionar(frmCaptura, "Cancelar");
		esperar(frmCaptura::isClosed);
		assertFalse(frmCaptura.getAcepta());
		colocar(1, 0);
		Thread.sleep(1000);
		// The print placed after cancelling is still in the folder, because nothing reads it any
		// more.
		assertEquals(1, dirPrueba.resolve("lector").toFile().list().length);
	}
}
