/*
 * Lists the class names in a zip archive by turning each .class entry path into a dotted name; a
 * null archive yields an empty list.
 */
package com.ixtedor.common.zip;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipHelper
{
	private ZipHelper()
	{
	}

	public static List<String> getClasses(ZipFile archive)
	{
		List<String> lstClasses = new ArrayList<String>();

		if(archive == null)
		{
			return lstClasses;
		}

		final Enumeration e = archive.entries();

		while(e.hasMoreElements())
		{
			final ZipEntry entry = (ZipEntry)e.nextElement();

			if(entry.toString().endsWith(".class"))
			{
				// The entry com/a/B.class becomes com.a.B.
				lstClasses.add(entry.toString().replace("/", ".").replace(".class", ""));
			}
		}

		return lstClasses;
	}

}
