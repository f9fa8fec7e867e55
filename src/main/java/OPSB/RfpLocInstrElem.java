/*
 * Describes one configurable parameter: its identifier in script lines, a maximum value length, a
 * value type, and whether it is mandatory or accepted as a common field. isInstr and
 * extractInstrValue pull the text after '=' from a script line. instrSet stores that value and,
 * for common fields, checks it through valid_value, which tests mandatory state and length before
 * dispatching on param_type to a validate_ method. Validators return an empty string for a valid
 * value, otherwise a translated message with a leading space that instrSet appends to parse_info.
 */
package OPSB;

public class RfpLocInstrElem{

   /**
    * When true, extractInstrValue prints each scanning step to standard output.
    */
   public static boolean system_out = false;

   //  ----------------------
   //  tasks for parameter //
   //  ---------------------
   public static int NONE             = 0;
   /**
    * instr starts as NONE; setToCommonField switches it to COMMON_FIELD, the task under which
    * instrSet and instrEvalValue accept a value.
    */
   public static int GET_FIELD        = 1;
   public static int COMMON_FIELD     = 2;
   public static int INCREMENT_FIELD  = 3;
   public static int INCREMENT_MAXIMUM  = 4;

   /**
    * Holds the last text passed to instrSet, even when that text was rejected.
    */
   public String value = "";
   public int instr = NONE;
   /**
    * Status text of the last operation; instrSet replaces it on every call.
    */
   public String parse_info = "";

   public String identifier;
   /**
    * One of the IS_ constants below; valid_value dispatches on it, checking IS_RFPMAC like IS_MAC,
    * IS_RFPADDR like IS_IPADDR and IS_ACTIVEFLAG like IS_BOOL.
    */
   public int param_type;

   // ---------------
   // parameter types
   // ---------------

   public final static int IS_RFPMAC     = 1000;
   public final static int IS_RFPADDR    = 1001;
   public final static int IS_ACTIVEFLAG = 1002;

   public final static int IS_IPADDR     = 100;
   public final static int IS_TEXT       = 101;
   public final static int IS_NUMBER     = 102;
   public final static int IS_LIST       = 103;
   public final static int IS_BOOL       = 104;
   public final static int IS_MAC        = 105;
   public final static int IS_1BYTE      = 106;
   public final static int IS_2BYTE      = 107;
   public final static int IS_IPADDR_LIST = 108;

   //	---------------------------------------------------
   //  for all actions the value is parsed or being built
   //	---------------------------------------------------
   protected boolean instruction_allowed;
   /**
    * Starts true and instrSet only ever clears it; a later successful instrSet does not restore
    * it, so singleInstrSetOk reports whether any set on this element failed.
    */
   protected boolean instruction_set_ok = true;
   protected boolean mandatory_field     = false;
   /**
    * When true, valid_value lets an empty value pass even for a mandatory field.
    */
   protected boolean mandatory_ignore    = false;
   protected int  max_value_len;

   // ---------------------------------
   // class description script elements
   // ---------------------------------

   public RfpLocInstrElem(String ident, int max_len, int instr_type) {
      identifier      = ident;
      param_type      = instr_type;
      max_value_len   = max_len;
      // Named elements start with an instr_not_set message, so parse_info names the identifier
      // before any value arrives.
      parse_info  = " "+ PreStorageBase.text.getCurrentLang( "instr_not_set", PreStorageBase.language ) + ": ";
      parse_info  = parse_info.concat( identifier );
   }

   /**
    * Without a type argument the element is validated as IS_TEXT.
    */
   public RfpLocInstrElem(String ident, int max_len) {
      identifier      = ident;
      param_type      = IS_TEXT;
      max_value_len   = max_len;
      parse_info  = " "+ PreStorageBase.text.getCurrentLang( "instr_not_set", PreStorageBase.language ) + ": ";
      parse_info  = parse_info.concat( identifier );
   }

   // --------------------------------------
   // alternative creation of script elements
   // --------------------------------------
   public RfpLocInstrElem( int max_len, int instr_type ) {
      // Elements made without an identifier get an empty one, which isInstr never matches, and
      // keep an empty parse_info.
      identifier      = "";
      param_type      = instr_type;
      max_value_len   = max_len;
   }

   public RfpLocInstrElem( int max_len ) {
      identifier      = "";
      param_type      = IS_TEXT;
      max_value_len   = max_len;
   }

   //  -------------------------------------------------------------
   //  analyze a read line of script. Is the instruction considered?
   //  --------------------------------------------------------------
   public static String isInstr( String instr_line, String instr_ident ) {
      String value = "";
      if ( instr_ident.length() > 0 ) {
         if ( instr_line.startsWith( instr_ident ) ) {
            value = extractInstrValue( instr_line.substring( instr_ident.length() ) );
         }
      }
      return( value );
   }


   /**
    * Returns true only for a common field whose value is non-empty and passes valid_value; an
    * empty value fails here without calling valid_value, even when the field is not mandatory.
    */
   public boolean instrSet( String new_value ) {
      boolean instr_set_ok = true;
      String result = "";
      // Stored before any check, so instrGetValue also shows a rejected value.
      value = new_value;

      // Non-common elements reject every value and clear instruction_set_ok.
      if ( instr != COMMON_FIELD ) {
         parse_info = " invalid instruction type: ";
         instruction_set_ok = false;
         instr_set_ok = false;
      }
      else {
         if ( value.length() > 0 ) {
            result = valid_value( value );
            if ( result.length() == 0 ) {
               parse_info  = " "+ PreStorageBase.text.getCurrentLang( "instr_ok", PreStorageBase.language ) + ": ";
               instr_set_ok = true;
            }
            else {
               parse_info  = " "+ PreStorageBase.text.getCurrentLang( "instr_not_ok", PreStorageBase.language ) + ": ";
               instruction_set_ok = false;
               instr_set_ok = false;
            }
         }
         else {
            parse_info = " "+ PreStorageBase.text.getCurrentLang( "instr_not_ok", PreStorageBase.language ) + ": ";
            instr_set_ok = false;
            instruction_set_ok = false;
         }
      }
      // parse_info ends as status, then identifier = value, then any validation message, e.g. a
      // non-numeric vlan_id of 40x gets the instr_not_ok text, vlan_id = 40x and the instr_number
      // text.
      parse_info += identifier + " = " + value + result;
      return( instr_set_ok );
   }

   public String instrEvalValue(){
      // Yields the value for common fields and an empty string for all others.
      if ( instr == COMMON_FIELD ) {
         return( value );
      }
      return( "" );
   }

   public int instrGetTask() {
      return( instr );
   }

   public String instrGetValue() {
      return( value );
   }

   public String instrGetIdentifier() {
      return( identifier );
   }

   public String instrGetParseInfo() {
      return( parse_info );
   }

   public int instrGetValueLen() {
      return( max_value_len );
   }

   public String valid_value( String value ) {
      String result = "";
      // Checks run in order: empty mandatory value (unless ignored), length above max_value_len,
      // then the type check, and the first failing message is returned. An empty non-mandatory
      // value reaches the type check, and each validator here returns an empty message for empty
      // input.
      if (( value.length() == 0 ) && mandatory_field && (!mandatory_ignore)) {
         result = " " + PreStorageBase.text.getCurrentLang( "instr_mandatory", PreStorageBase.language );
         return( result );
      }
      if ( value.length() > max_value_len ) {
         result = " " + PreStorageBase.text.getCurrentLang( "instr_too_long", PreStorageBase.language );
         return( result );
      }
      switch ( this.param_type ) {
         case IS_RFPMAC: {
            result = validate_mac( value );
            break;
         }

         case IS_RFPADDR: {
            result = validate_ipaddr( value );
            break;
         }

         case IS_ACTIVEFLAG: {
            result = validate_bool( value );
            break;
         }

         case IS_IPADDR: {
            result = validate_ipaddr( value );
            break;
         }
         case IS_TEXT: {
            result = validate_string( value );
            break;
         }
         case IS_NUMBER: {
            result = validate_number( value );
            break;
         }
         case IS_LIST: {
            result = validate_list( value );
            break;
         }
         case IS_BOOL: {
            result = validate_bool( value );
            break;
         }
         case IS_MAC: {
            result = validate_mac( value );
            break;
         }
         case IS_1BYTE: {
            result = validate_1byte( value );
            break;
         }
         case IS_2BYTE: {
            result = validate_2byte( value );
            break;
         }
         case IS_IPADDR_LIST: {
            result = validate_ip_addr_list( value );
            break;
         }
         default: {
            // A param_type outside the known constants is reported as an error instead of being
            // accepted.
            result = " corrupt instruction definitions";
            break;
         }
      }
      return( result );
   }

   public boolean setToMandatoryField( boolean is_mandatory )
   {
      mandatory_field = is_mandatory;
      return( true );
   }

   /**
    * Sets mandatory_ignore, not mandatory_field, despite the parameter name.
    */
   public boolean ignoreMandatory( boolean is_mandatory ) {
      mandatory_ignore = is_mandatory;
      return( true );
   }

   public boolean setToCommonField( ) {
      instr = COMMON_FIELD;
      return( true );
   }

   public boolean isMandatoryField( ) {
      return( mandatory_field );
   }

   /**
    * False once any instrSet on this element has failed.
    */
   public boolean singleInstrSetOk() {
      return( instruction_set_ok );
   }

   /**
    * Finds the first '=', skips spaces and '#' after it, then collects characters up to the next
    * space or '#'; a tab is not a separator and becomes part of the value. For ' = 40 #x' the scan
    * finds '=' at index 1, skips the space at 2, collects '4' and '0', and stops at the space,
    * giving 40. No '=', or nothing after it, gives an empty string.
    */
   public static String extractInstrValue( String suffix )
   {
      String value = "";
      boolean gleich_found = false;
      boolean text_started = false;
      boolean text_value_completed = false;

      int cnt = 0;
      if ( system_out ) {
         System.out.println( ":extractInstrValue: " + suffix );
      }
      if ( suffix.length() > 0 ) {
         // search for "=" within the suffix
         do {
            if ( suffix.charAt(cnt) == '=' ) {
               gleich_found = true;
               if ( system_out ) {
                  System.out.println( ":extractInstrValue: go on" );
               }
            }
            // Leaves cnt one past the '=', where value collection starts.
            cnt++;
         }
         while (( !gleich_found ) && ( cnt < suffix.length() ));

         // ---------------------------------------------
         // "=" defines the beginning of the instructions
         // ---------------------------------------------
         if (( gleich_found ) && ( cnt < suffix.length() ))
         {
            do
            {
               if ( !text_started )
               {
                  if (( suffix.charAt(cnt) != ' ' )&&( suffix.charAt(cnt) != '#' ))
                  {
                     text_started = true;
                     value = value + suffix.charAt(cnt);
                     if ( system_out ) {
                        System.out.println( ":extractInstrValue: collect_text==false: " + value );
                     }
                  }
               }
               else if ( !text_value_completed )
               {
                  if (( suffix.charAt(cnt) != ' ' )&&( suffix.charAt(cnt) != '#' ))
                  {
                     value = value + suffix.charAt(cnt);
                     if ( system_out ) {
                        System.out.println( ":extractInstrValue: collect_text==true: " + value );
                     }

                  }
                  else
                  {
                     text_value_completed = true;
                     if ( system_out ) {
                        System.out.println( ":extractInstrValue: text_comolete==true: " + value );
                     }
                  }
               }
               cnt++;
            }
            while (( cnt < suffix.length() )&&(!text_value_completed));
         }
      }
      if ( system_out ) {
         System.out.println( ":extractInstrValue: value =" + value);
      }
      return( value );
   }


   //  -----------------------------------
   //  value has to be    xxx.xxx.xxx.xxx
   //  -----------------------------------

   protected String validate_ipaddr( String param_value ) {
      String result = "";  // empty is allowed: checked with ifs before
      // Scans dot-separated digit groups; byte_cnt counts a group at its first digit, and the
      // outer loop stops after four groups or at the first error.
      int cnt= 0;
      int byte_cnt=0;
      int num_len= 0;

      while (( cnt < param_value.length() ) && ( byte_cnt < 4 )&&( result.length() == 0 ))	{
         num_len= 0;
         // scan whole byte
         while ((cnt < param_value.length())&&(param_value.charAt(cnt) != '.')&&( result.length() == 0 )&&( num_len <= 3 ) ) {
            // The inner loop allows num_len to reach 4 so an overlong group can be detected after
            // it.
            num_len += 1;
            switch ( param_value.charAt( cnt ) ) {
               case '0':
               case '1':
               case '2':
               case '3':
               case '4':
               case '5':
               case '6':
               case '7':
               case '8':
               case '9':
                  if ( num_len == 1 )	byte_cnt++;
                 break;
               default:
                  result = " " + PreStorageBase.text.getCurrentLang( "instr_ip_addr", PreStorageBase.language );
                  break;
             }
             cnt++;
         }
         // A group that ran past three digits with more text after it, or an empty group before a
         // dot as in 1..2.3, is an error; otherwise the separating dot is skipped.
         if ( (num_len > 3 ) && ( result.length() == 0 )&&(cnt < param_value.length()) ) {
            result = " " + PreStorageBase.text.getCurrentLang( "instr_ip_addr", PreStorageBase.language );
         }
         else if ( (num_len == 0 ) && ( result.length() == 0 )&&(cnt < param_value.length()) && ( param_value.charAt( cnt ) == '.' ) ) {
            result = " " + PreStorageBase.text.getCurrentLang( "instr_ip_addr", PreStorageBase.language );
         }
         else if ( ( cnt < param_value.length() ) && ( param_value.charAt( cnt ) == '.' ) ) {
            cnt++;
         }
      }
      // if ip-address corrupt, set error code
      if ( ( param_value.length() > 0 ) && ( byte_cnt < 4 )&&( result.length() == 0 ) ) {
         // Final checks reject fewer than four groups, characters left after the fourth group
         // (1.2.3.4.5 stops at index 8 of 9), and a trailing dot as in 1.2.3.4.
         result = " " + PreStorageBase.text.getCurrentLang( "instr_ip_addr", PreStorageBase.language );
      }
      else if ( ( param_value.length() > cnt ) && ( result.length() == 0 ) ) {
         result = " " + PreStorageBase.text.getCurrentLang( "instr_ip_addr", PreStorageBase.language );
      }
      else if ( ( param_value.length() > 0 ) && ( param_value.charAt( param_value.length() - 1 ) == '.' ) ) {
         result = " " + PreStorageBase.text.getCurrentLang( "instr_ip_addr", PreStorageBase.language );
      }
      return( result );
   }


   protected String validate_number( String param_value ) {
      String result = "";
      // Accepts the digits 0-9 and nothing else, so signs, spaces and decimal points fail;
      // magnitude is bounded by max_value_len alone.
      for ( int cnt = 0; ( cnt < param_value.length() ) && ( result.length() == 0 ); cnt++ ) {
         switch ( param_value.charAt( cnt ) ) {
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
               break;
            default:
               result = " " + PreStorageBase.text.getCurrentLang( "instr_number", PreStorageBase.language );
               break;
         }
      }
      return( result );
   }

   protected String validate_string( String param_value ) {
      String result = "";
      return( result );
   }



   protected String validate_list( String param_value ) {
      String result = "";
      return( result );
   }


   protected String validate_bool( String param_value ) {
      String result = "";
      // Only a single character other than 0 or 1 is rejected; longer values rely on a
      // max_value_len of 1 checked earlier in valid_value.
      if (( param_value.length() > 0 ) && ( param_value.length() == 1 ) && ( param_value.charAt(0) != '1' ) && ( param_value.charAt(0) != '0' )) {
         result = " " + PreStorageBase.text.getCurrentLang( "instr_bool", PreStorageBase.language );
      }
      return( result );
   }


   protected String validate_mac( String param_value ) {
      String result = "";   // empty is allowed: checked with "if" before
      int cnt= 0;
      int byte_cnt=0;
      int num_len= 0;

      // Same scan as validate_ipaddr over six groups of hex digits in either case, separated by
      // '-' or ':' in any mix, so 00:1a:2B-3c:4D:5e passes; a third digit in a group fails even at
      // the end of input.
      while ((cnt < param_value.length())&&(byte_cnt < 6 )&&( result.length() == 0 ))	{
         num_len= 0;
         while (( cnt < param_value.length())&&(param_value.charAt( cnt ) != '-') && (param_value.charAt( cnt ) != ':' )&&( result.length() == 0 )&&( num_len <= 2 ) ) {
            num_len += 1;
            switch ( param_value.charAt( cnt ) ) {
               case '0':
               case '1':
               case '2':
               case '3':
               case '4':
               case '5':
               case '6':
               case '7':
               case '8':
               case '9':
               case 'a':
               case 'b':
               case 'c':
               case 'd':
               case 'e':
               case 'f':
               case 'A':
               case 'B':
               case 'C':
               case 'D':
               case 'E':
               case 'F':
                  if ( num_len == 1 )	byte_cnt++;
                  break;
               default:
               result = " " + PreStorageBase.text.getCurrentLang( "instr_mac", PreStorageBase.language );
                break;
            }
            cnt++;
         }
         if ( (num_len > 2 ) && ( result.length() == 0 ) ) {
            result = " " + PreStorageBase.text.getCurrentLang( "instr_mac", PreStorageBase.language );
         }
         else if ( (num_len == 0 ) && ( result.length() == 0 )&&(cnt < param_value.length()) && (( param_value.charAt( cnt ) == '-' )||( param_value.charAt( cnt ) == ':' )) ) {
            result = " " + PreStorageBase.text.getCurrentLang( "instr_mac", PreStorageBase.language );
         }
         else if ((cnt < param_value.length()) && (( param_value.charAt( cnt ) == '-' ) || ( param_value.charAt( cnt ) == ':' ))) {
            cnt++;
         }
      }

      // Same final checks as for addresses: fewer than six groups, text left after the sixth
      // group, or a trailing separator.
      if ( ( param_value.length() > 0 ) && ( byte_cnt < 6 )&&( result.length() == 0 ) ) {
         result = " " + PreStorageBase.text.getCurrentLang( "instr_mac", PreStorageBase.language );
      }
      else if ( ( param_value.length() > cnt ) && ( result.length() == 0 ) ) {
         result = " " + PreStorageBase.text.getCurrentLang( "instr_mac", PreStorageBase.language );
      }
      else if ( ( param_value.length() > 0 ) && (( param_value.charAt( param_value.length() - 1 ) == '-' ) || ( param_value.charAt( param_value.length() - 1 ) == ':' ) ) ) {
         result = " " + PreStorageBase.text.getCurrentLang( "instr_mac", PreStorageBase.language );
      }
      return( result );
   }

   protected String validate_1byte( String param_value ) {
      String result = "";
      return( result );
   }
   protected String validate_2byte( String param_value ) {
      int number= 0;
      String result = "";
      // Builds the decimal value digit by digit and stops once it exceeds 65535, so long digit
      // strings cannot overflow int. For 65536 the steps give 6, 65, 655, 6553, then 65536, which
      // sets the message.
      for ( int cnt = 0; ( cnt < param_value.length() ) && ( result.length() == 0 )&&( number <= 65535 ); cnt++ ) {
         number = 10 * number;
         switch ( param_value.charAt( cnt ) ) {
            case '0':				break;
            case '1':	number += 1;	break;
            case '2':	number += 2;	break;
            case '3':	number += 3;	break;
            case '4':	number += 4;	break;
            case '5':	number += 5;	break;
            case '6':	number += 6;	break;
            case '7':	number += 7;	break;
            case '8':	number += 8;	break;
            case '9':	number += 9;	break;
            default:
               result = " " + PreStorageBase.text.getCurrentLang( "instr_2byte", PreStorageBase.language );
               break;
         }
         if ( number > 65535 )	{
            result = " " + PreStorageBase.text.getCurrentLang( "instr_2byte", PreStorageBase.language );
         }
      }
      return( result );
   }

   protected String validate_ip_addr_list( String param_value ) {
      String result = "";
      return( result );
   }

}
