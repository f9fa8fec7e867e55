package com.ralvinix.omcfg.rfpcfg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvinix.omcfg.TestApp;
import com.ralvinix.omilibgui.ConfiguratorTable;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NetworkRulesTest {

	private static TableModel rfpTable;

	@BeforeAll
	static void startProgram() throws Exception {
		rfpTable = TestApp.find(TestApp.start().getContentPane(), ConfiguratorTable.class).get(0).getModel();
	}

	private static boolean tableHasMac(String mac) {
		for (int row = 0; row < rfpTable.getRowCount(); row++) {
			if (mac.equals(rfpTable.getValueAt(row, 2)))
				return true;
		}
		return false;
	}

	/** the answer of an RFP to a scan */
	private static byte[] scanAnswer(String mac) {
		ParamPacket answer = new ParamPacket((byte) 0x15);
		answer.setDestinationMac(mac);
		return answer.getBytes();
	}

	@Test
	void receivedPacketsNeedAValidCrcAndAreUnwrappedFromTheProxy() throws Exception {
		NewNetworkThread thread = new NewNetworkThread();
		InetAddress from = InetAddress.getLoopbackAddress();

		byte[] corrupt = scanAnswer("00:30:42:0a:0b:01");
		corrupt[7] ^= 1;
		thread.processReceivedDataPacket(1, corrupt, corrupt.length, from);

		ParamPacket wrapped = new ParamPacket((byte) 0x15);
		wrapped.setDestinationMac("00:30:42:0a:0b:02");
		wrapped.setProxy("127.0.0.2");
		byte[] data = wrapped.getBytes();
		data[8] = 0x18;
		new CRCSum(data, data.length).setCRC();
		thread.processReceivedDataPacket(1, data, data.length, from);

		TestApp.waitFor("the unwrapped answer", () -> tableHasMac("00:30:42:0a:0b:02"));
		assertFalse(tableHasMac("00:30:42:0a:0b:01") || tableHasMac("00:30:42:0a:0b:00"));
	}

	@Test
	void challengeTurnsV1RequestIntoAuthenticatedV2() throws Exception {
		ParamPacket list = new ParamPacket((byte) 2);
		list.setDestinationMac("00-30-42-0A-0B-03");
		list.setUser("omm");
		list.setPassword("secret");
		byte[] challenge = new byte[16];
		Arrays.fill(challenge, (byte) 0xab);
		list.setChallenge(challenge);
		byte[] data = list.getBytes();

		assertEquals(4, data[8]);
		assertTrue(new CRCSum(data, data.length).checkCRC());
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(("ab".repeat(16) + "omm" + "secret").getBytes(StandardCharsets.UTF_8));
		md5.update(new byte[8]);
		StringBuilder auth = new StringBuilder();
		for (byte b : md5.digest())
			auth.append(String.format("%02x", b));
		assertEquals("user=omm\0auth=" + auth + "\0", new String(data, 9, data.length - 13, StandardCharsets.UTF_8));
	}

	@Test
	void checkParamFollowsTheParameterRows() {
		assertFalse(ConfigurationFunctions.checkParam("ip", "", false, false));
		assertTrue(ConfigurationFunctions.checkParam("ip", "", true, false));
		assertFalse(ConfigurationFunctions.checkParam("ip", "10.0.0.256", true, false));
		assertTrue(ConfigurationFunctions.checkParam("dns", "10.0.0.1 10.0.0.2", true, false));
		assertFalse(ConfigurationFunctions.checkParam("dns", "10.0.0.1 dns", true, false));
		assertTrue(ConfigurationFunctions.checkParam("tftp", "tftp://10.0.0.5/rfp/cfg", true, false));
		assertFalse(ConfigurationFunctions.checkParam("tftp", "10.0.0.5/rfp/cfg", true, false));
		assertTrue(ConfigurationFunctions.checkParam("Syslog server port", "514", true, true));
		assertFalse(ConfigurationFunctions.checkParam("syslgport", "65536", true, false));
	}

	@Test
	void processParamStringFillsFieldsAndParameters() {
		RfpRecord rec = new RfpRecord(0);
		NewNetworkThread.processParamString(rec, "ip=10.0.0.7\0domain=example.com\0stream=SIP-DECT\0");

		assertEquals("10.0.0.7", rec.getField(RfpRecord.IDX_IP_ADDR));
		assertEquals("example.com", rec.paramDb.getParamValue("DNS domain"));
		assertNull(rec.paramDb.getParamValue("Stream"));
		assertNull(rec.paramDb.getParamValue("stream"));
		assertEquals(RfpRecord.LocalConfigEnum.CONFIG_NO, rec.getField(RfpRecord.IDX_LOCAL_CONFIG));
	}
}
