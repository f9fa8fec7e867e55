package com.ralvinix.omcfg.rfpcfg;

import com.ralvinix.omilib.Hex;
import com.ralvinix.util.UtilMd5Checksum;

import java.io.ByteArrayOutputStream;
import java.security.NoSuchAlgorithmException;

/** 
<PRE>
 Configuration packet
 ParamPacket.java

ident (2 bytes), MAC (6), action (1), parameters "name=value\0"..., CRC-32 (4).
A V1 request turns into its V2 form with the credentials once the RFP sends a challenge;
with a proxy the whole packet is wrapped into one with action 0x08.
</PRE>  */              
public class ParamPacket {
    private short ident = 0;
    private byte[] mac = new byte[6];
    private byte action;
    private String parameter = "";
    private String user = "";
    private String password = "";
    private String proxy = null;
    private String auth = "";

    public ParamPacket(byte action) {
        this.action = action;
    }

    public void setIdent(short ident) {
        this.ident = ident;
    }

    public void setDestinationMac(String macString) {
        String[] parts = macString.split("[:-]");
        for (int i = 0; i < 6; i++)
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
    }

    public void setDestinationMac(byte[] mac) {
        this.mac = mac.clone();
    }

    public byte[] getDestinationMac() {
        return mac;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setUser(String user) {
        this.user = (user == null) ? "" : user;
    }

    public void setPassword(String password) {
        this.password = (password == null) ? "" : password;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getProxy() {
        return proxy;
    }

    /** turns the V1 request into its V2 form, authenticated by the answer to the challenge */
    public void setChallenge(byte[] challenge) {
        if (action == 1 || action == 2)
            action += 2;
        else if (action == 9)
            action = 0x0a;
        try {
            auth = "user=" + user + "\0auth=" + UtilMd5Checksum.calculate(new String(Hex.encodeHex(challenge)) + user + password) + "\0";
        } catch (NoSuchAlgorithmException e) {
            auth = null;
        }
    }

    public void setBackdoorResponse(byte[] key) {
        parameter = "key=" + new String(Hex.encodeHex(key)) + "\0";
    }

    private static byte[] build(short ident, byte[] mac, byte action, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ident >> 8);
        out.write(ident);
        out.write(mac, 0, 6);
        out.write(action);
        out.write(payload, 0, payload.length);
        out.write(new byte[4], 0, 4);
        byte[] data = out.toByteArray();
        new CRCSum(data, data.length).setCRC();
        return data;
    }

    /** the bytes to send, wrapped for the proxy when one is set; null on failure */
    public byte[] getBytes() {
        if (auth == null)
            return null;
        byte[] data = build(ident, mac, action, (auth + parameter).getBytes());
        if (proxy != null)
            data = build(ident, mac, (byte) 0x08, data);
        return data;
    }

    public int length() {
        byte[] data = getBytes();
        return (data == null) ? 0 : data.length;
    }
}
