package com.ixtedor.common.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipManager
{
	private ZipOutputStream zos;
	private String strBasePath = "";

	public ZipManager()
	{
	}

	// Create zip file using current directory to specified directory
	// storeCompletePath (if true, contains complete path including parent to current root directory... file.separator
	// (if false, contains path including and under current directory ... file.separator
	public boolean zipFolder(String source, File destination, boolean storeCompletePath) throws ZipCustomException
	{
		File src = new File(source);
		return this.zipFolder(src, destination, storeCompletePath);
	}

	// Create zip file using current directory to specified directory
	// storeCompletePath (if true, contains complete path including parent to current root directory... file.separator
	// (if false, contains path including and under current directory ... file.separator
	public boolean zipFolder(String source, String destination, boolean storeCompletePath) throws ZipCustomException
	{
		File src = new File(source);
		File dst = new File(destination);
		return this.zipFolder(src, dst, storeCompletePath);
	}

	// Create zip file using current directory to specified directory
	// storeCompletePath (if true, contains complete path including parent to current root directory... file.separator
	// (if false, contains path including and under current directory ... file.separator
	public boolean zipFolder(File source, File destination, boolean storeCompletePath) throws ZipCustomException
	{
		try
		{
			// Must be set before checkFile runs, since writeToZip cuts this prefix off to build
			// relative entry names.
			this.strBasePath = source.toString();
			File zipfile = new File(destination.getPath());

			this.zos = new ZipOutputStream(new FileOutputStream(zipfile));

			File[] arrFile = source.listFiles();

			// An empty folder raises ERROR_NO_FILE_SPECIFIED_SOURCE, but the catch below turns
			// that into a false return, as it does for a source that is not a folder (listFiles
			// gives null).
			if(arrFile.length <= 0)
			{
				throw new ZipCustomException(ZipCustomException.ERROR_NO_FILE_SPECIFIED_SOURCE, "There is no file in the specified source");
			}

			this.checkFile(source, storeCompletePath);

			// Closing writes the archive's central directory; until then the zip file cannot be
			// read.
			this.zos.close();

			return true;
		}
		catch(Exception ze)
		{
			System.out.println("Exception occured in zipping file. Details :\n" + ze.getMessage());

			// The zip file is closed here as well, so a failed zip does not keep it open.
			try
			{
				if(this.zos != null)
				{
					this.zos.close();
				}
			}
			catch(IOException ioe)
			{
			}

			return false;
		}
	}

	// storeCompletePath (if true, contains complete path including parent to current root directory... file.separator
	// (if false, contains path including and under current directory ... file.separator
	private void writeToZip(File src, boolean completePath) throws DataFormatException, ZipException, FileNotFoundException, IOException
	{
		byte[] b = new byte[512];
		FileInputStream is = new FileInputStream(src);
		String strName = src.toString();

		// Get the stored path: complete, or relative to the base folder
		String strFile = ((completePath) ? strName : strName.substring(this.strBasePath.length() + 1, strName.length()));

		ZipEntry ze = new ZipEntry(strFile);
		this.zos.putNextEntry(ze);
		int len = 0;

		while((len = is.read(b)) != -1)
		{
			this.zos.write(b, 0, len);
		}

		this.zos.closeEntry();

		is.close();
	}

	/**
	 * Walks folders recursively; an I/O error on one file is printed and that file is skipped, so
	 * the rest are still zipped.
	 */
	private void checkFile(File fo, boolean completePath)
	{
		try
		{
			if(fo.isFile())
			{
				this.writeToZip(fo, completePath);
			}
			else
			{
				File[] foarr = fo.listFiles();

				for(int i = 0; i < foarr.length; i++)
				{
					this.checkFile(foarr[i], completePath);
				}
			}
		}
		catch(DataFormatException dfe)
		{
			System.out.println("Input data is not in proper format. Details :\n" + dfe.getMessage());
		}
		catch(ZipException ze)
		{
			System.out.println("Exception occured in zipping file. Details :\n" + ze.getMessage());
		}
		catch(FileNotFoundException fnfe)
		{
			System.out.println("File is missing. Details :\n" + fnfe.getMessage());
		}
		catch(IOException ioe)
		{
			System.out.println("Input / Output problem. Details :\n" + ioe.getMessage());
		}
	}

	public boolean unzipSelective(String source, String destination, List<String> files)
	{
		return this.unzip(new File(source), destination, files);
	}

	public boolean unzip(String source, String destination)
	{
		return this.unzip(new File(source), destination);
	}

	private boolean unzip(File source, String destination, List<String> files)
	{
		boolean b = false;

		try
		{
			// A null list extracts every entry; any list, even an empty one, keeps only entries
			// whose names match exactly.
			boolean isSelective = (files != null);

			String destinationname = destination;
			byte[] buf = new byte[1024];

			ZipInputStream zipinputstream = null;
			ZipEntry zipentry;
			zipinputstream = new ZipInputStream(new FileInputStream(source));

			File baseFolder = new File(destinationname + System.getProperty("file.separator"));

			for(zipentry = zipinputstream.getNextEntry(); zipentry != null;)
			{
				// skip entries that were not requested
				String entryName = zipentry.getName();

				if(isSelective && !files.contains(entryName))
				{
					zipinputstream.closeEntry();
					zipentry = zipinputstream.getNextEntry();
					continue;
				}

				// The leading separator makes plain concatenation with destination form a child
				// path, e.g. out plus a/b.txt gives out/a/b.txt when the separator is "/".
				if(!entryName.startsWith(System.getProperty("file.separator")))
				{
					entryName = System.getProperty("file.separator") + entryName;
				}

				File newFile = new File(destinationname, entryName);

				// An entry resolving outside destination aborts the whole unzip with false; files
				// already written stay on disk.
				if(!this.isInsideFolder(baseFolder, new File(destinationname + entryName)))
				{
					throw new IOException("Entry is outside of the target directory: " + zipentry.getName());
				}

				if(zipentry.isDirectory())
				{
					newFile.mkdir();
				}
				else
				{
					int n;
					// zipFolder writes no folder entries, so an entry's folders are made here.
					newFile.getParentFile().mkdirs();
					FileOutputStream fileoutputstream = new FileOutputStream(destinationname + entryName);

					// read returns -1 at the end of the current entry, not at the end of the
					// archive.
					while((n = zipinputstream.read(buf, 0, 1024)) > -1)
					{
						fileoutputstream.write(buf, 0, n);
					}

					fileoutputstream.close();
				}

				zipinputstream.closeEntry();
				zipentry = zipinputstream.getNextEntry();
			}

			zipinputstream.close();

			b = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return b;
	}

	public boolean unzip(File source, String destination)
	{
		return this.unzip(source, destination, null);
	}

	/**
	 * Canonical paths resolve ".." and links before comparing. The appended separator keeps /out2
	 * from counting as inside /out.
	 */
	private boolean isInsideFolder(File folder, File target) throws IOException
	{
		String strFolder = folder.getCanonicalPath();
		String strTarget = target.getCanonicalPath();

		if(strTarget.equals(strFolder))
		{
			return true;
		}

		if(!strFolder.endsWith(File.separator))
		{
			strFolder = strFolder + File.separator;
		}

		return strTarget.startsWith(strFolder);
	}

	/**
	 * True if any entry name ends with name, so "b.txt" also matches "dir/ab.txt". Any read error
	 * yields false.
	 */
	public boolean contains(File source, String name)
	{
		boolean bContains = false;

		try
		{
			ZipInputStream zipStream = new ZipInputStream(new FileInputStream(source));
			ZipEntry zipEntry = zipStream.getNextEntry();

			while(zipEntry != null && !bContains)
			{
				bContains = zipEntry.getName().endsWith(name);
				zipEntry = zipStream.getNextEntry();
			}

			zipStream.close();
		}
		catch(Exception ex)
		{
		}

		return bContains;
	}
}
