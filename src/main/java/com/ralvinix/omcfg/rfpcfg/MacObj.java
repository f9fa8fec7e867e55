package com.ralvinix.omcfg.rfpcfg;

/** 
<PRE>
 Per-RFP state of the network thread
 MacObj.java

state 1 is idle; the states above 2 wait for an answer to packet,
which the timer resends every retryInterval ticks, repeatCount times at most.
</PRE>  */              
public class MacObj {
    public byte[] m_mac;
    public String m_param;
    public String macString;
    public int state = 1;
    public int count = 0;
    public int retryInterval = 2;
    public int repeatCount = 3;
    public ParamPacket packet;

    public void newState(int state) {
        this.state = state;
        count = 0;
    }
}
