package pointcounter.ui;

import java.io.IOException;
import java.nio.channels.FileChannel;

import pointcounter.config.SystemConfig;

/**
 * In general, this class can be used to handle the lock of a file by
 * PointCounter.
 * If a file already is locked, the lock() method freezes until the release() method
 * is performed.
 *
 */
public class FileLockThread extends Thread {
	
	final FileChannel channel;
	final SystemConfig config;
	
	public FileLockThread(SystemConfig config, FileChannel channel){
		super();
		this.config = config;
		this.channel = channel;
	}
	
	@Override
	public void run()
    {
		// lock() blocks until the file lock is granted, so it runs on its own thread.
		try {
		
			// The acquired lock is published through config, where the release side reads it.
			config.lockFile = channel.lock();
			if( config.lockFile==null ) throw new RuntimeException("Lock mechanism is not working properly...");
		} catch (IOException e) {			
			e.printStackTrace();
		}
    }

}
