/*
 * Record type inheriting every field and parsing rule from RecordLocRfp unchanged.
 */
package OPSB;

public class RecordLocRfpSip extends RecordLocRfp {

	public RecordLocRfpSip(){
	}
}
