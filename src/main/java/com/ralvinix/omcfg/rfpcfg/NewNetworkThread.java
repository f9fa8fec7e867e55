/*
 * Manages UDP configuration traffic on port 64000 with RFP devices, each identified by a six-byte
 * MAC. Callers queue a request with addRfpOperation, which moves that MAC's MacObj out of idle
 * state 1. A 500 ms timer resends the queued packet until a reply arrives or the retries run out.
 * Two receive threads read the sockets and pass replies to processReceivedDataPacket, which checks
 * the CRC and uses the action nibble to pick a handler. Each handler updates the MAC's state and
 * posts NetworkEventSynchronizer events on the AWT event thread. The MAC list, the send path and
 * reply handling all lock this object.
 */
package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omcfg.GuiInfoConsole;

import java.awt.EventQueue;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class NewNetworkThread extends Thread {


    /**
     * Used both as the local bind port and, through the local socket address given to each
     * outgoing DatagramPacket, as the destination port.
     */
    private static final int configPort = 64000;
    /**
     * Size of the buffer allocated for each receive; a longer datagram is cut to this many bytes.
     */
    private static final int MAX_UDP_SIZE = 2000;

    private String error_string;

    private ConfigurationFunctions configFunctionsObject = null;

    /**
     * Socket bound to the chosen interface address. Every send uses it, and SecondRxThread
     * receives on it.
     */
    private DatagramSocket	ds = null;
    /**
     * Socket read by run(). Without a proxy it is a second socket bound to the wildcard address on
     * the same port. Otherwise it is the same object as ds.
     */
    private DatagramSocket	dsrecv = null;
    /**
     * True while ds/dsrecv are open for run(). It is volatile because changeSocket, on another
     * thread, spins until the receive loop clears it.
     */
    private volatile boolean socketOpen = false;
    /**
     * Together with useProxy and sendfromAddr, records the parameters the current sockets were
     * opened with, so changeSocket can skip reopening when they match.
     */
    private boolean broadcast = false;
    private boolean useProxy = false;

    /**
     * Drives macTimerAction on its own thread, so it must take this object's lock like every other
     * path that touches macs.
     */
    private Timer timer = new Timer();
    private boolean timerdebug = false;

    private InetAddress sendfromAddr = null;

    /**
     * One entry per MAC seen or addressed. It is only read or changed inside synchronized methods
     * of this object.
     */
    private Vector<MacObj> macs;

    public NewNetworkThread()
    {
        macs = new Vector<MacObj>();

        // First run after 500 ms, then every 500 ms. retryInterval and repeatCount are therefore
        // counted in half-second ticks.
        timer.scheduleAtFixedRate(new TimerTask(){
            @Override
            public void run() {
                macTimerAction();
            }
        }, 500, 500);
    }

    /**
     * Returns the existing entry when the MAC is already listed, so m_param is kept from the first
     * call and no duplicate is added.
     */
    private synchronized MacObj addMAC(byte[] m_mac, String m_param)
    {
        MacObj t;

        t = getMAC(m_mac);
        if (t != null) return t;

        t = new MacObj();
        t.m_mac = m_mac;
        t.m_param = m_param;
        macs.add(t);
        return t;
    }

    /**
     * Linear search comparing the first six bytes only. Both arrays must have at least six
     * entries.
     */
    private synchronized MacObj getMAC(byte[] m_mac) {
        int i;

        for(i = 0; i < macs.size(); i++) {
            MacObj t = macs.get(i);
            if(	(t.m_mac[0] == m_mac[0]) &&
                    (t.m_mac[1] == m_mac[1]) &&
                    (t.m_mac[2] == m_mac[2]) &&
                    (t.m_mac[3] == m_mac[3]) &&
                    (t.m_mac[4] == m_mac[4]) &&
                    (t.m_mac[5] == m_mac[5]))
                return t;
        }

        return null;
    }

    /**
     * Moves idle entries to state 2. processScanResp reports a MAC only while it is in state 2, so
     * after this call the next scan reply for each known MAC is reported again.
     */
    public synchronized void resetScanOnMacList() {
        for(MacObj mo : macs) {
            if(mo.state == 1)
                mo.newState(2);
        }
    }

    /**
     * Worked example: with retryInterval 2 and repeatCount 3, count 2 resends at 1 s and count 4
     * resends at 2 s. At count 6, 6/2 = 3 is no longer below 3, so the entry gives up and returns
     * to idle. Timeouts in states 5/6, 7/8, 9 and 10 also post event codes 5, 11, 7 and 9.
     */
    private synchronized void macTimerAction() {

        /* states above 2 wait for a response; resend the packet until repeatCount is reached */
        for(MacObj mo : macs) {
            if(mo.state <= 2)
                continue;
            mo.count++;
            if(mo.count % mo.retryInterval != 0)
                continue;

            switch(mo.state) {

                case 3:
                case 4:
                    // count is a multiple of retryInterval here, so the quotient is the number of
                    // intervals passed so far.
                    if(mo.count / mo.retryInterval < mo.repeatCount) {
                        if(timerdebug)
                            System.out.println("Timer: " + mo.macString + " State=" + mo.state);
                        sendPacket(mo.packet);
                    } else {
                        mo.newState(1);
                    }
                    break;

                case 5:
                case 6:
                    if(mo.count / mo.retryInterval < mo.repeatCount) {
                        if(timerdebug)
                            System.out.println("Timer: " + mo.macString + " State=" + mo.state);
                        sendPacket(mo.packet);
                    } else {
                        EventQueue.invokeLater(new NetworkEventSynchronizer(mo.macString, 5));
                        mo.newState(1);
                    }
                    break;

                case 7:
                case 8:
                    if(mo.count / mo.retryInterval < mo.repeatCount) {
                        if(timerdebug)
                            System.out.println("Timer: " + mo.macString + " State=" + mo.state);
                        sendPacket(mo.packet);
                    } else {
                        EventQueue.invokeLater(new NetworkEventSynchronizer(mo.macString, 11));
                        mo.newState(1);
                        // After a reset or V2 reset times out, the entry is put back to idle
                        // before a cookie request is started for the same MAC.
                        configFunctionsObject.CookieRequestSend(mo.macString);
                    }
                    break;

                case 9:
                    if(mo.count / mo.retryInterval < mo.repeatCount) {
                        if(timerdebug)
                            System.out.println("Timer: " + mo.macString + " State=" + mo.state);
                        sendPacket(mo.packet);
                    } else {
                        EventQueue.invokeLater(new NetworkEventSynchronizer(mo.macString, 7));
                        mo.newState(1);
                    }
                    break;

                case 10:
                    if(mo.count / mo.retryInterval < mo.repeatCount) {
                        if(timerdebug)
                            System.out.println("Timer: " + mo.macString + " State=" + mo.state);
                        sendPacket(mo.packet);
                    } else {
                        EventQueue.invokeLater(new NetworkEventSynchronizer(mo.macString, 9));
                        mo.newState(1);
                    }
                    break;
            }
        }
    }

    public void setConfigFunctionsObject(ConfigurationFunctions cobj) {
        configFunctionsObject = cobj;
    }

    /**
     * Chooses a destination, makes sure the sockets match it, and sends once. It returns false on
     * a bad proxy name, socket failure, packet conversion failure or send error. error_string
     * holds the reason for every failure except the bad proxy name, which is shown in the GUI
     * console.
     */
    public synchronized boolean sendPacket(ParamPacket pp) {
        InetAddress destAddr = null;
        boolean broadcast = false;
        boolean useProxy = false;
        String ps = pp.getProxy();

        try {
			/* determine the destination address */
            if(ps != null) {
				/* using proxy */
                useProxy = true;
                destAddr =  InetAddress.getByName(ps);

            } else {
                // An IPv4 interface sends to the limited broadcast address and needs SO_BROADCAST.
                // Anything else uses the IPv6 all-nodes link-local multicast group, for which the
                // broadcast flag stays off.
                if(EthIf.actualAddr.getClass().toString().equals("class java.net.Inet4Address")) {
                    destAddr = InetAddress.getByAddress(new byte[]{(byte) 255, (byte) 255, (byte) 255, (byte) 255});
                    broadcast = true;
                } else {
                    destAddr = Inet6Address.getByName("FF02::1");
                    broadcast = false;
                }
            }
        } catch (UnknownHostException e) {
            GuiInfoConsole.showError("invalid proxy address");
            return false;
        }

		/* open the socket */
        if(!changeSocket(broadcast, EthIf.actualAddr, useProxy)) {
            error_string = "sendPacket - socket error";
            System.out.println(error_string);
            return false;
        }

        byte[] data = pp.getBytes();
        if(data == null) {
            error_string = "packet conversion failed";
            return false;
        }

        try {
            // The port is taken from ds's own address, which is configPort. setAddress then
            // replaces only the host part.
            DatagramPacket dp = new DatagramPacket(data,pp.length(),ds.getLocalSocketAddress());
            dp.setAddress(destAddr);
            ds.send(dp);
        } catch(SocketException e) {
            error_string = "can't create datagram packet";
            return false;
        } catch (IOException e) {
            error_string = "sendPacket socket IO Exception";
            return false;
        }
        return true;
    }

    /**
     * Only succeeds when the MAC is idle (state 1), so one outstanding operation per MAC. An
     * unknown MAC is added first. Nothing is sent here: the timer sends mo.packet once the count
     * reaches a multiple of retryInterval.
     */
    public synchronized boolean addRfpOperation(ParamPacket pp, int newState) {
        byte[] dstMac = pp.getDestinationMac();
        MacObj mo = getMAC(dstMac);
        if(mo == null) {
            mo = addMAC(dstMac, null);
            mo.macString = convertMacToString(dstMac);
        }
        if(mo.state != 1) {
            return false;
        }

        mo.packet = pp;
        mo.state = newState;
        return true;
    }

    /**
     * Closes only ds. Clearing socketOpen lets run() wait for the next changeSocket, and it
     * releases any changeSocket caller waiting on the flag.
     */
    private void ThreadCleanup(String es) {
        error_string = es;
        System.out.println(es);
        if (socketOpen) {
            ds.close();
            socketOpen = false;
        }
    }

    /**
     * Reply layout used by every handler: bytes 0-1 id, bytes 2-7 the sender MAC, byte 8 the
     * action, then parameters, with 4 trailing bytes covered by the existing CRC comment.
     */
    private byte[] extractMacAddr(byte[] data, int len) {
        byte[] mac = new byte[6];
        // extract MAC address
        mac[0] = data[2];
        mac[1] = data[3];
        mac[2] = data[4];
        mac[3] = data[5];
        mac[4] = data[6];
        mac[5] = data[7];
        return mac;
    }

    /**
     * Byte arguments format with %x as unsigned values, so {0x0a,0x1b,0x2c,0x3d,0x4e,(byte)0xff}
     * becomes "0a:1b:2c:3d:4e:ff".
     */
    private String convertMacToString(byte[] mac) {
        String macString = String.format(	"%1$02x:%2$02x:%3$02x:%4$02x:%5$02x:%6$02x",
                mac[0],mac[1],mac[2],mac[3],mac[4],mac[5]);
        return 	macString;
    }

    /**
     * A single parsed parameter. version_mismatch results fill valueBytes, while cookie results
     * fill valueString.
     */
    public static class Param
    {
        ParamsEnum	id;			// ParamsEnum id
        String		valueString;// String representation of the value
        byte[]		valueBytes;	// Bytes representation of the value
    }


    /**
     * Parses NUL-separated name=value tokens. The first version_mismatch or cookie token is
     * returned at once, and the remaining tokens are not read. Any other token is stored into rec
     * when rec is non-null, and the method then returns null. The reply handlers pass null only to
     * detect those two special replies.
     */
    public static Param processParamString(RfpRecord rec, String params) {
        StringTokenizer st = new StringTokenizer(params, "\0");
        int use_local_cfg = 0;	// is used for parameter use_local_cfg
        while(st.hasMoreTokens()) {
            String tk = st.nextToken();
            // Splits at the first '=', so a value may itself contain '='.
            String npar = tk.substring(0, tk.indexOf("="));
            String value = tk.substring(tk.indexOf("=") + 1);

            ParamsEnum id = null;

            // A name that is not a ParamsEnum constant leaves id null. The token is then handled
            // only by the config lookup below.
            try {
                id = ParamsEnum.valueOf(npar);
            } catch(Exception e) {
                // npar is not the part of enum
            }

            if(id == ParamsEnum.version_mismatch) {

                // convert hex string value to the byte array
                if(value.length() >= 32) {
                    // Two hex digits per byte, high nibble first. "a3" gives 0xa3. At least 32
                    // digits (16 bytes) are required, and a shorter value returns null. With an
                    // odd length the last digit is dropped.
                    byte[] hval = new byte[value.length() / 2];
                    for(int i = 0; i < value.length()/2; i++) {
                        byte upnibble = Byte.parseByte(value.substring(2*i, 2*i + 1), 16);
                        byte lowNibble = Byte.parseByte(value.substring(2*i + 1, 2*i + 2), 16);
                        hval[i] = (byte)((upnibble<<4) | lowNibble);
                    }
                    Param res = new Param();
                    res.id = ParamsEnum.version_mismatch;
                    res.valueBytes = hval;
                    return res;
                } else {
                    return null;
                }
            }

            // Only reached when the first special token is a cookie. The raw value is returned as
            // the cookie text.
            if(id == ParamsEnum.cookie) {
				/* this is response from cookie request */
                Param res = new Param();
                res.id = ParamsEnum.cookie;
                res.valueString = value;
                return res;
            }

            if(rec != null) {
                if(id != null) {
                    if(id == ParamsEnum.use_local_cfg)
                        use_local_cfg = 1;
                    // Parameters with a record column go straight into that field. A dbIdx of 0
                    // falls through to be shown as an extra parameter.
                    if(id.dbIdx != 0) {
                        rec.setField(id.dbIdx, value);
                        continue;
                    }
                }
                // Extra parameters are shown under their configured display name, skipped if
                // marked invisible, or listed under the raw name when not configured.
                ConfigRow crow = ConfigReader.getParamFromConfig(npar, false);
                if(crow != null) {
                    if(crow.isInvisible())
                        continue;
                    rec.addExtraParameter(crow.getDisplayName(), value);
                } else {
                    rec.addExtraParameter(npar, value);
                }
            }
        }
        // A reply without use_local_cfg sets the local-config column to "0". A record that does
        // contain it keeps the value set through its dbIdx above.
        if(use_local_cfg == 0) {
            if(rec != null)
                rec.setField(RfpRecord.IDX_LOCAL_CONFIG, "0");
        }
        return null;
    }

    /**
     * A MAC seen for the first time starts in state 2 and is handled like a rescanned one. A MAC
     * already known in any other state is ignored. Depending on the settings, it is reported with
     * event 1, is sent a list request (state 3), or both.
     */
    private void processScanResp(byte[] data, int len) {

        byte[] mac = extractMacAddr(data,len);
        String macString = convertMacToString(mac);

        // 9 header bytes plus 4 trailing bytes. For len 40 the parameters are bytes 9 to 35, 27
        // bytes in all, decoded with the platform charset.
        int plen = len - 9 - 4;		// packet part with parameters (without CRC)
        String paramString = new String(data,9,plen);

        MacObj mo = getMAC(mac);
        if(mo == null) {
            mo = addMAC(mac, paramString);
            mo.macString = macString;
            mo.state = 2;
        }

        if(mo.state == 2) {
            if(configFunctionsObject != null) {
                if(configFunctionsObject.requestConfigAfterScan) {
                    // When only accessed RFPs are to be shown, the scan event is held back and the
                    // list reply is what reports the device.
                    if(!configFunctionsObject.showAccessedRfpOnly)
                        EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 1));
                    ParamPacket pp = configFunctionsObject.buildListPacket(mac);
                    pp.setProxy(configFunctionsObject.proxy);
                    mo.packet = pp;
                    mo.newState(3);
                    sendPacket(pp);
                } else {
                    EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 1));
                }
            } else {
                EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 1));
            }
        }
        // Anything still in state 2 (no list request sent) returns to idle, so the MAC is not
        // reported again until resetScanOnMacList.
        if(mo.state == 2) {
            mo.newState(1);
        }
    }

    /**
     * A version_mismatch reply carries a challenge. In state 3 it is attached to the queued packet
     * and resent, moving to state 4 to wait for the V2 list. Any other reply without a special
     * token is reported as event 2 with its parameter text.
     */
    private void processListResp(byte[] data, int len) {

        byte[] mac = extractMacAddr(data, len);
        String macString = convertMacToString(mac);
        String paramString = new String(data,9,len - 9 - 4);

        MacObj mo = getMAC(mac);
        if(mo == null)
            return;

        Param param = processParamString(null, paramString);
        if(param != null) {
            if(param.id == ParamsEnum.version_mismatch) {
                if(mo.state == 3) {
                    mo.packet.setChallenge(param.valueBytes);
                    if(sendPacket(mo.packet))
                        mo.newState(4);
                }
            }
        } else {
            EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 2, paramString));
        }

        // Sets the field directly, unlike newState, so everything except a pending V2 list goes
        // back to idle.
        if(mo.state != 4) {
            mo.state = 1;
        }

    }

    /**
     * Accepted only while waiting in state 9. A cookie token is posted as event 6, and the entry
     * goes idle even when no cookie was found.
     */
    private void processCookieResp(byte[] data, int len) {

        byte[] mac = extractMacAddr(data, len);
        String macString = convertMacToString(mac);
        String paramString = new String(data,9,len - 9 - 4);

        MacObj mo = getMAC(mac);
        if(mo == null)
            return;
        if(mo.state != 9)
            return;

        Param param = processParamString(null, paramString);
        if(param != null) {
            if(param.id == ParamsEnum.cookie) {
                EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 6, param.valueString));
            }
        }
        mo.state = 1;
    }

    /**
     * Only a MAC in state 10 is answered, with event 8. The reply's parameters are not read. The
     * entry then goes idle.
     */
    private void processBackdoorResp(byte[] data, int len) {

        byte[] mac = extractMacAddr(data, len);
        String macString = convertMacToString(mac);

        MacObj mo = getMAC(mac);
        if(mo == null)
            return;

        if(mo.state != 10)
            return;

        EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 8, null));
        mo.state = 1;
    }

    /**
     * Same challenge exchange as processListResp, for states 5 to 6. When the resend fails, event
     * 5 is posted and the entry goes idle.
     */
    private void processSetResp(byte[] data, int len) {

        byte[] mac = extractMacAddr(data, len);
        String macString = convertMacToString(mac);
        String paramString = new String(data,9,len - 9 - 4);

        MacObj mo = getMAC(mac);
        if(mo == null)
            return;

        Param p = processParamString(null, paramString);
        if(p != null) {
            if(p.id == ParamsEnum.version_mismatch) {
                if(mo.state == 5) {
                    mo.packet.setChallenge(p.valueBytes);
                    if(sendPacket(mo.packet))
                        mo.newState(6);
                    else
                        EventQueue.invokeLater(new NetworkEventSynchronizer(mo.macString, 5));
                }
            }
        } else {
            EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 3, paramString));
        }
        // Only a successful challenge resend keeps the entry busy; every other outcome returns it
        // to idle.
        if(mo.state != 6)
            mo.newState(1);
    }

    /**
     * Reported as event 2 only when the V2 list was expected (state 4); otherwise the reply is
     * dropped. In both cases the entry goes idle.
     */
    private void processListV2Resp(byte[] data, int len) {

        byte[] mac = extractMacAddr(data, len);
        String macString = convertMacToString(mac);
        String paramString = new String(data,9,len - 9 - 4);

        MacObj mo = getMAC(mac);
        if(mo == null)
            return;

        if(mo.state == 4) {
            EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 2, paramString));
        }

        mo.newState(1);
    }

    /**
     * Reported as event 3 only in state 6, then the entry goes idle.
     */
    private void processSetV2Resp(byte[] data, int len) {

        byte[] mac = extractMacAddr(data, len);
        String macString = convertMacToString(mac);
        String paramString = new String(data,9,len - 9 - 4);

        MacObj mo = getMAC(mac);
        if(mo == null)
            return;

        if(mo.state == 6) {
            EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 3, paramString));
        }

        mo.newState(1);
    }


    /**
     * In state 7 a challenge is resent as a V2 reset (state 8). A failed resend falls back to a
     * cookie request. A plain reply in state 7 is reported as event 10.
     */
    private void processResetResp(byte[] data, int len) {

        byte[] mac = extractMacAddr(data, len);
        String macString = convertMacToString(mac);
        String paramString = new String(data,9,len - 9 - 4);

        MacObj mo = getMAC(mac);
        if(mo == null) {
            return;
        }

        // The id combines bytes 0 and 1 as signed bytes, so a high bit in byte 1 makes the printed
        // value negative.
        System.out.println("reset response id=" + ((data[0]<<8)|data[1]) + " mac=" + macString);

        Param param = processParamString(null, paramString);
        if(param != null) {
            if(param.id == ParamsEnum.version_mismatch) {
                System.out.println("reset response version mismatch received, state=" + mo.state);
                if(mo.state == 7) {
                    mo.packet.setChallenge(param.valueBytes);
                    if(sendPacket(mo.packet)) {
                        mo.newState(8);
                        System.out.println("send Reset V2 " + macString);
                    }
                    else {
                        mo.newState(1);
                        configFunctionsObject.CookieRequestSend(macString);
                    }
                }
            }
        } else {
            if(mo.state == 7)
                EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 10, paramString));
        }
        // States 8 and 9 are left alone; any other state returns to idle. Only a pending V2 reset
        // or cookie wait survives this reply.
        if( (mo.state != 8) && (mo.state != 9) )
            mo.newState(1);

    }

    /**
     * A second version_mismatch in state 8 abandons the reset and starts a cookie request. A plain
     * reply in state 8 is reported as event 10.
     */
    private void processResetRespV2(byte[] data, int len) {

        byte[] mac = extractMacAddr(data, len);
        String macString = convertMacToString(mac);
        String paramString = new String(data,9,len - 9 - 4);

        MacObj mo = getMAC(mac);
        if(mo == null) {
            return;
        }

        System.out.println("reset V2 response id=" + ((data[0]<<8)|data[1]) + " mac=" + macString);

        Param param = processParamString(null, paramString);
        if(param != null) {
            if(param.id == ParamsEnum.version_mismatch) {
                if(mo.state == 8) {
                    mo.newState(1);
                    configFunctionsObject.CookieRequestSend(macString);
                }
            }
        } else {
            if(mo.state == 8)
                EventQueue.invokeLater(new NetworkEventSynchronizer(macString, 10, paramString));
        }
        if(mo.state != 9) {
            mo.newState(1);
        }
    }

    /**
     * Created with this object but started only from run().
     */
    private	SecondRxThread rxThread2 = new SecondRxThread();

    /**
     * Receives on ds, which is the interface-bound socket. run() reads dsrecv, so when the two
     * differ both sockets are read.
     */
    private class SecondRxThread extends Thread {
        public	volatile boolean receiveActive = false;
        public	volatile boolean socketOpen = false;

        @Override
        public void run() {

            while(true) {

                // Polls every 20 ms. changeSocket sets both flags after opening a separate dsrecv,
                // and the loop clears them itself on a receive error.
                if(!socketOpen || !receiveActive) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {}
                    continue;
                }

                DatagramPacket dp;
                try {
                    // The address passed here only sets the port and host of an empty buffer;
                    // receive overwrites them.
                    dp = new DatagramPacket(new byte[MAX_UDP_SIZE],MAX_UDP_SIZE,ds.getLocalSocketAddress());
                } catch (Exception e) {
                    ThreadCleanup("RXThread2: can't create datagram packet for rx");
                    break;
                }
                try {
                    ds.receive(dp);
                } catch(IOException e) {
                    // A receive error, including one caused by changeSocket closing ds, clears
                    // socketOpen. That releases changeSocket's wait loop. The thread then idles
                    // until the flags are set again.
                    socketOpen = false;
                    receiveActive = false;
                    System.out.println("RX Thread 2 socket IO error");
                    continue;
                }
                processReceivedDataPacket(2, dp.getData(), dp.getLength(), dp.getAddress());
            }
        }
    }


    /**
     * Keeps the open sockets when the parameters match. Otherwise it closes them and waits until
     * each receive thread has noticed the close. A thread calling from inside a receive loop
     * clears its own flag, because it cannot wait on itself. The new sockets are then opened, and
     * all parameters are stored only after both broadcast flags are set.
     */
    private boolean changeSocket(boolean broadcast, InetAddress sendfromAddr, boolean useProxy) {

        if(socketOpen) {
            if(	(this.broadcast == broadcast) &&
                    (sendfromAddr.equals(this.sendfromAddr)) &&
                    (this.useProxy == useProxy) ) {
				/* no change */
                return true;
            }
            ds.close();
            // Waits only when rxThread2 was active. A proxy socket never starts it, so no wait is
            // needed.
            if(rxThread2.receiveActive) {
                /* the receive thread that changes the socket clears its own flags */
                if(Thread.currentThread() == rxThread2)
                    rxThread2.socketOpen = rxThread2.receiveActive = false;
                while(rxThread2.socketOpen) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) { }
                }
            }
            // Without a proxy dsrecv is a separate socket and must be closed on its own. With a
            // proxy, closing ds already closed it.
            if(dsrecv != ds)
                dsrecv.close();
            // run() is blocked in receive only when this is another thread. From run() itself the
            // flag must be cleared here or the loop below would never end.
            if(Thread.currentThread() == this)
                socketOpen = false;
            while(socketOpen) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) { }
            }
        }

        try {
            if(sendfromAddr != null) {
				/* open the socket */
                ds = new DatagramSocket(null);
                ds.setReuseAddress(true);
                ds.bind(new InetSocketAddress(sendfromAddr, configPort));
                if(!useProxy) {
                    dsrecv = new DatagramSocket(null);
                    dsrecv.setReuseAddress(true);
                    // The wildcard bind on the same port lets broadcast and multicast replies
                    // reach run() even though ds is bound to one interface address.
                    dsrecv.bind(new InetSocketAddress(configPort));
                    rxThread2.receiveActive = true;
                    rxThread2.socketOpen = true;
                } else {
                    dsrecv = ds;
                }
            } else {
                // With no interface address there is only one socket on all interfaces, and
                // rxThread2 stays idle.
                ds = new DatagramSocket(configPort);
                dsrecv = ds;
            }

            if(!ds.isBound()) {
                ds.close();
                System.out.println("NetworkThread: DatagramSocket create failed");
                return false;
            }

        } catch (SocketException e) {
            // A bind failure closes whatever was opened and posts event 4 with the exception
            // message. socketOpen stays false, so both receive loops keep idling.
            if(ds != null)
                ds.close();
            if(dsrecv != null)
                dsrecv.close();
            EventQueue.invokeLater(new NetworkEventSynchronizer("bind failed    [" + e.getMessage() +"]", 4));
            return false;
        }

        /* set broadcast flag */
        try {
            // The flag is applied to both sockets, which may be the same object.
            ds.setBroadcast(broadcast);
            dsrecv.setBroadcast(broadcast);
        } catch(SocketException e) {
            error_string = "socket setBroadcast failed";
            System.out.println(error_string);
            return false;
        }
        // socketOpen is set last, so run() starts receiving only after the sockets are fully
        // configured.
        this.sendfromAddr = sendfromAddr;
        this.broadcast = broadcast;
        this.socketOpen = true;
        this.useProxy = useProxy;

        try {
            // Lasts longer than the 20 ms poll of both receive loops, so they can pick up the new
            // sockets before the caller sends.
            Thread.sleep(30);
        } catch (InterruptedException e) { }

        return true;
    }

    /**
     * Entry point for both receive threads. It holds this object's lock, so a handler's resend
     * through sendPacket re-enters the lock without blocking. Packets shorter than 9 bytes or with
     * a bad CRC are silently dropped.
     */
    public synchronized void processReceivedDataPacket(int rxThreadIdent, byte[] data, int len, InetAddress from) {

        byte[] newData;

        if(len < 9)
            return;

        // An encapsulated packet is checked against its outer CRC. Its 9-byte outer header and 4
        // trailing bytes are then stripped. For len 60 the inner packet is bytes 9 to 55, and len
        // becomes 47.
        if( (data[8] & 0xcf) == 8) {
            /* UDP encap */
            if(len < 13)
                return;
            CRCSum crc = new CRCSum(data,len);
            if(!crc.checkCRC())
                return;

            newData = new byte[data.length - 13];
            int i;
            for(i = 0; i < data.length - 13; i++) {
                newData[i] = data[9+i];
            }
            data = newData;
            len = len - 13;
        }

        if(len < 9)
            return;

        byte action = data[8];

        // Bit 0x10 marks a reply. Requests, including ones this program sent and received back by
        // broadcast, are not processed.
        if((action & 0x10) == 0) {
			/* requests to the RFP are ignored */
        } else {
            CRCSum crc = new CRCSum(data,len);
            if(crc.checkCRC()) {

                // The low nibble selects the handler. Unlisted codes are only logged, together
                // with the sender address.
                switch(action & 0xf) {
                    case 0x01:
                        processSetResp(data, len);
                        break;
                    case 0x02:
                        processListResp(data, len);
                        break;
                    case 0x03:
                        processSetV2Resp(data, len);
                        break;
                    case 0x04:
                        processListV2Resp(data, len);
                        break;
                    case 0x05:
                        processScanResp(data, len);
                        break;
                    case 0x06:
                        processCookieResp(data, len);
                        break;
                    case 0x07:
                        processBackdoorResp(data, len);
                        // falls through to the log output
                    default:
                        System.out.println(String.format("received action %02X from", action) + from.toString());
                        break;
                    case 0x09:
                        processResetResp(data, len);
                        break;
                    case 0x0a:
                        processResetRespV2(data, len);
                        break;
                }
            }
        }
    }

    /**
     * Starts the second receiver and opens broadcast sockets on the current interface. It then
     * receives on dsrecv until packet creation fails, which ends the thread.
     */
    @Override
    public void run() {

        DatagramPacket dp;
        rxThread2.start();
        changeSocket(true, EthIf.actualAddr, false);

        while(true) {
            if(!socketOpen) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
                continue;
            }

            try {
                dp = new DatagramPacket(new byte[MAX_UDP_SIZE],MAX_UDP_SIZE,ds.getLocalSocketAddress());
            } catch (Exception e) {
                ThreadCleanup("can't create datagram packet for rx");
                break;
            }
            try {
                // Blocks until a datagram arrives, or throws when changeSocket or ThreadCleanup
                // closes the socket.
                dsrecv.receive(dp);
            } catch(IOException e) {
                // Clearing the flag before cleanup lets a changeSocket caller on another thread
                // stop waiting. The loop then idles until the next successful changeSocket.
                socketOpen = false;
                ThreadCleanup("RX socket IO error");
                continue;
            }

            processReceivedDataPacket(1,dp.getData(), dp.getLength(), dp.getAddress());
        }
    }

}
