/*
 * Tests EnrollmentDialogManos, started through CapturaHuella.main with only a user id, and checks
 * table UsuariosManos through util's connection. One test enrolls, deletes and accepts, then
 * closes another user's dialog without sending; the other makes a send fail halfway.
 */
package mx.com.dorlavio.jambiometrix;

import static com.digitalpersona.onetouch.DPFPFingerIndex.*;
import static org.junit.jupiter.api.Assertions.*;

import com.digitalpersona.onetouch.DPFPFingerIndex;
import com.digitalpersona.onetouch.DPFPTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.EnumMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class EnrollmentDialogManosTest extends Pruebas {

	private Set<String> dedos(int idUsuario) throws Exception {
		Set<String> setDedos = new TreeSet<>();
		// Finger names go into a sorted set, so the comparison ignores row order.
		try (Connection con = util.getConexion(); PreparedStatement sql = con.prepareStatement("SELECT Dedo FROM UsuariosManos WHERE idUsuario = ?")) {
			sql.setInt(1, idUsuario);
			ResultSet rs = sql.executeQuery();
			while (rs.next())
				setDedos.add(rs.getString(1));
		}
		return setDedos;
	}

	private void elegir(EnrollmentDialogManos frm, DPFPFingerIndex dedo) throws Exception {
		SwingUtilities.invokeAndWait(() -> buscar(frm, JList.class, l -> true).setSelectedValue(dedo, false));
	}

	private void registrar(EnrollmentDialogManos frm, DPFPFingerIndex dedo, int intSemilla) throws Exception {
		elegir(frm, dedo);
		presionar(frm, "Registrar");
		for (int i = 0; i < 4; i++)
			colocar(intSemilla, 2 * i);
		// Waits for the control's "<finger> registrado" label.
		esperar(() -> buscar(frm, JLabel.class, l -> l.getText().equals(dedo + " registrado")) != null);
	}

	@Test
	void enviaLosDedosRegistradosOCierraSinEnviar() throws Exception {
		// Empties user 43 first, so the final check sees only this run.
		util.doSendtoServidor_UsuariosManos(new EnumMap<>(DPFPFingerIndex.class), 43, null);
		EnrollmentDialogManos frm = (EnrollmentDialogManos) iniciar("42");
		registrar(frm, LEFT_INDEX, 1);
		registrar(frm, RIGHT_THUMB, 2);
		registrar(frm, RIGHT_INDEX, 3);
		elegir(frm, RIGHT_INDEX);
		// RIGHT_INDEX is deleted before accepting, so only two fingers reach the table.
		presionar(frm, "Borrar");
		presionar(frm, "Aceptar");
		esperar(frm::isClosed);
		assertTrue(frm.getButtonAceptar());
		assertEquals(Set.of("LEFT_INDEX", "RIGHT_THUMB"), dedos(42));

		frm = (EnrollmentDialogManos) iniciar("43");
		registrar(frm, LEFT_THUMB, 4);
		presionar(frm, "Cierra");
		esperar(frm::isClosed);
		assertFalse(frm.getButtonAceptar());
		assertEquals(Set.of(), dedos(43));
	}

	@Test
	void unEnvioFallidoLoDiceYDejaLosDedosComoEstaban() throws Exception {
		EnumMap<DPFPFingerIndex, DPFPTemplate> templates = new EnumMap<>(DPFPFingerIndex.class);
		templates.put(LEFT_THUMB, new DPFPTemplate(new byte[] { 1, 2, 3 }));
		assertTrue(util.doSendtoServidor_UsuariosManos(templates, 44, null));
		// EnumMap order puts LEFT_THUMB first, so the null template makes the second insert throw
		// after the delete ran; the rollback must bring the old LEFT_THUMB row back.
		templates.put(RIGHT_THUMB, null);
		// This runs on another thread because the failure dialog blocks its caller until responder
		// clicks OK.
		CompletableFuture<Boolean> bolEnviado = CompletableFuture.supplyAsync(() -> util.doSendtoServidor_UsuariosManos(templates, 44, null));
		assertTrue(responder(true).startsWith("No se pudieron enviar las Huellas al Servidor"));
		assertFalse(bolEnviado.get());
		assertEquals(Set.of("LEFT_THUMB"), dedos(44));
	}
}
