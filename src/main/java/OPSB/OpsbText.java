/*
 * Loads a language table once into static lists shared by all instances, then looks up translated
 * system texts in it. The first constructor reads config/language.csv from the working directory
 * or, if that file is missing, the /resources/language.csv resource on the classpath. Each CSV
 * line holds a key and then one translation per language column. getCurrentLang maps a key and a
 * zero-based language number to the matching column's text, or returns the key itself.
 */
package OPSB;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Vector;

public class OpsbText {


	//   ------------------
	//   system text tables
	//   ------------------

	private static Vector<String> sysTexts = new Vector<String>();
	/**
	 * Parallel to sysTexts and translation: entry i is the one-based column of translation i; the
	 * three lists grow together, so one index addresses one row.
	 */
	private static Vector<Integer> textLang = new Vector<Integer>();
	private static Vector<String> translation = new Vector<String>();

	/**
	 * Linear search over all entries; lang is zero-based while stored columns start at 1, hence
	 * lang+1. For the line key;A;B, getCurrentLang("key", 1) returns B, and an unknown key or
	 * language returns text unchanged.
	 */
	public String getCurrentLang (String text, int lang ) {
		for (int cnt=0; cnt<sysTexts.size(); cnt++) {
			String systext = sysTexts.elementAt(cnt);
			int textlang = (textLang.elementAt(cnt)).intValue();
			String transl = translation.elementAt(cnt);
			if (text.equals(systext) && ((lang+1)==textlang)) {
				return transl;
			}
		}
		return text;
	}

	public OpsbText() {
		// Loads only while the shared table is empty, so one read serves every later instance; a
		// file yielding no entries is read again on the next construction.
		if ( sysTexts.size() == 0 ) {
			LineNumberReader infile = null;
			URL url = null;
			InputStream is = null;

			try
			{
				infile = new LineNumberReader(new FileReader("config/language.csv"));
			}
			catch(FileNotFoundException e)
			{

				//---------------------
				// application runs as jar-file
				//---------------------
				url = this.getClass().getResource("/resources/language.csv");
				if (url != null)
				{
					try
					{
						is = url.openStream();
						CharsetDecoder ds = Charset.forName( "ISO-8859-1" ).newDecoder();
						ds.onMalformedInput(CodingErrorAction.REPORT);

						if (is != null)
						{
							infile = new LineNumberReader(new InputStreamReader(is, ds));
						}
						else
						{
							System.out.println("openStream for /resources/language.csv: is==null");
						}
					}
					catch (IOException e1)
					{
						System.out.println("openStream failed for /resources/language.csv");
					}
					catch (Exception e2)
					{
						// Any other failure while setting up the decoder falls back to a reader
						// with the platform default charset on the already opened stream.
						if (is != null)
						{
							infile = new LineNumberReader(new InputStreamReader(is));
						}
						else
						{
							System.out.println("error on openStream for /resources/language.csv");
						}
					}
				}
				else
				{
					System.out.println("openStream for /resources/language.csv: url==null");
				}
			}

			// infile stays null when neither source could be opened; the table then stays empty
			// and every lookup returns its key.
			if ( infile != null )
			{
				try
				{
					sysTexts.clear();
					textLang.clear();
					translation.clear();
					while (infile.ready())
					{
						// Column position is the language number: for key;;B the empty first
						// translation is skipped and B is stored with column 2, so only language 1
						// gets a translation.
						String[] stoo = infile.readLine().split(";", -1);
						String txt = stoo[0];
						if ( stoo.length > 1 )
						{
							int nrtokens = stoo.length - 1;
							for ( int cnt=1; cnt<=nrtokens; cnt++ )
							{
								String txtTransl = stoo[cnt];
								if ( txtTransl.isEmpty() )
									continue;
								sysTexts.add(txt);
								textLang.add(Integer.valueOf(cnt));
								translation.add(txtTransl);
							}
						}
					}
				}
				catch ( IOException e )
				{
					e.printStackTrace();
				}
				finally
				{
					try
					{
						infile.close();
					}
					catch ( IOException e )
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
}
