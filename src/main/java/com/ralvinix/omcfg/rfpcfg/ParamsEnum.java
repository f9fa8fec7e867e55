package com.ralvinix.omcfg.rfpcfg;

/** 
<PRE>
 Parameter names of the protocol
 ParamsEnum.java

dbIdx is the RfpRecord field that holds the parameter, 0 for none.
use_local_cfg must stay the first one (ParamSend relies on it).
</PRE>  */              
public enum ParamsEnum {
    use_local_cfg(RfpRecord.IDX_LOCAL_CONFIG),
    ip(RfpRecord.IDX_IP_ADDR),
    subnet(RfpRecord.IDX_IP_MASK),
    router(RfpRecord.IDX_GATEWAY),
    ommip1(RfpRecord.IDX_OMM1_IP),
    ommip2(RfpRecord.IDX_OMM2_IP),
    siaddr(RfpRecord.IDX_TFTP_SRV),
    boot_file(RfpRecord.IDX_TFTP_FILE),
    syslgip(RfpRecord.IDX_SYSLOG_SRV),
    syslgport(RfpRecord.IDX_SYSLOG_PORT),
    dns(RfpRecord.IDX_DNS),
    tftp(RfpRecord.IDX_CONFIG_SRV),
    version_mismatch(0),
    cookie(0);

    public final int dbIdx;

    ParamsEnum(int dbIdx) {
        this.dbIdx = dbIdx;
    }
}
