/*
 * Writes log lines to files in one directory on a background thread. write timestamps each call,
 * starts the LogWorker thread if it is not running and queues a LogRecord. The worker takes
 * records in order and hands each one to writeRecord. writeRecord opens or reopens the file named
 * by LogFileName, rolls it over to a backup name when StringResolver asks, and appends the line
 * built by LabelFormatter. LogFileWriter holds the open file, its name and its writer between
 * records.
 */
package space;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public final class FileLogger implements LogWriter {

    public final String dir;
    public final LabelFormatter formatter;
    public final LogFileName fileName;

    /**
     * Only assigned in the constructor. Its running flag decides whether write must start the
     * thread.
     */
    public volatile LogWorker worker;
    public final LogFileWriter writer;
    public final Placeholder cleaner;
    public final StringResolver fileNamer;

    public FileLogger(FileLoggerBuilder fileLoggerBuilder) {
        this.dir = fileLoggerBuilder.dir;
        this.fileName = fileLoggerBuilder.fileName;
        this.fileNamer = fileLoggerBuilder.fileNamer;
        this.cleaner = fileLoggerBuilder.cleaner;
        this.formatter = fileLoggerBuilder.formatter;
        this.writer = new LogFileWriter();
        this.worker = new LogWorker();
        // A failure of mkdirs is ignored here; LogFileWriter.open creates missing parent
        // directories again when it opens a file.
        ensureDirectory();
    }

    public final void ensureDirectory() {
        File file = new File(this.dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public final void write(int level, String tag, String message) {
        // The time is taken on the calling thread, so a queued record keeps the moment of the call
        // rather than the moment of the write.
        long currentTime = System.currentTimeMillis();
        boolean isRun;
        synchronized (worker) {
            isRun = worker.running;
        }
        // The check outside start2 is only a shortcut. start2 checks running again under the
        // worker's lock, so concurrent writers start at most one thread.
        if (!isRun) worker.start2();
        LogWorker logWorker = worker;
        logWorker.getClass();
        try {
            // put on this unbounded queue does not wait for space. An interruption drops this
            // record after printing the trace.
            logWorker.queue.put(new LogRecord(currentTime, level, tag, message));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one record on the worker thread: it makes sure a file is open, rolls the file over
     * if needed, then appends the formatted line. Each failed open returns early, and the record
     * is lost.
     */
    public static void writeRecord(FileLogger fileLogger, long now, int level, String tag, String messageInput) {
        String previousFileName = fileLogger.writer.fileName;
        BufferedWriter bufferedWriter = fileLogger.writer.writer;
        // the file has to be (re)opened when there is no writer or the file was removed
        boolean needsReopen = !(bufferedWriter != null && fileLogger.writer.file.exists());

        // The file is reopened only when nothing is open yet, or the writer or its file is gone.
        // Otherwise the current file is reused and LogFileName is not consulted.
        if (previousFileName == null || needsReopen) {
            LogFileName logFileName = fileLogger.fileName;
            System.currentTimeMillis();
            String finalFileName = logFileName.name;
            // A null or blank configured name drops this message and reports it through
            // DefaultLogSettings.logger.
            if (finalFileName == null || finalFileName.trim().length() == 0) {
                DefaultLogSettings.logger.log("File name should not be empty, ignore log: " + messageInput);
                return;
            } else if (!finalFileName.equals(previousFileName) || needsReopen) {
                LogFileWriter logFileWriter = fileLogger.writer;
                // The old writer is closed and cleared before the new file is opened, so its
                // stream is not left open.
                logFileWriter.close2();
                File file = new File(fileLogger.dir);
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File file2 : listFiles) {
                        fileLogger.cleaner.getClass();
                    }
                }
                // On failure, open has already reset the writer state, so the next record tries
                // again.
                if (fileLogger.writer.open(finalFileName)) {
                    previousFileName = finalFileName;
                } else {
                    return;
                }
            }
        }
        File file3 = fileLogger.writer.file;

        StringResolver stringResolver = fileLogger.fileNamer;
        // The rollover check runs after any reopen and before every write, so the line that
        // triggers it lands in the fresh file.
        if (stringResolver.needsRollover(file3)) {
            // move the current file to its backup name and start a fresh one
            fileLogger.writer.close2();
            String alternateFileName = file3.getName();
            String parentDir = file3.getParent();
            stringResolver.prepareBackup();
            File f = new File(parentDir, stringResolver.resolve(alternateFileName));
            // An existing file at the backup name is deleted first, so the previous backup is
            // replaced.
            if (f.exists()) f.delete();
            file3.renameTo(new File(parentDir, stringResolver.resolve(alternateFileName)));
            // After a successful rename, the old name is free, so open creates an empty file under
            // it.
            if (!fileLogger.writer.open(previousFileName)) {
                return;
            }
        }
        LabelFormatter labelFormatter = fileLogger.formatter;
        // formatLabel gets the time of the original call, not the time of writing.
        String message = labelFormatter.formatLabel(now, level, tag, messageInput).toString();
        LogFileWriter logWriter = fileLogger.writer;
        logWriter.getClass();
        try {
            BufferedWriter bw = logWriter.writer;
            // Each line is flushed at once, so it reaches the file before the next record is
            // taken. IOExceptions are swallowed, and that line is lost.
            bw.write(message);
            logWriter.writer.newLine();
            logWriter.writer.flush();
        } catch (IOException unused) {
        }
    }

    /**
     * State of the current log file. close2 always leaves all three fields null, so a null writer
     * means no file is open.
     */
    public final class LogFileWriter {

        public File file;
        public String fileName;
        public BufferedWriter writer;

        public final void close2() {
            BufferedWriter bufferedWriter = this.writer;
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.writer = null;
            this.fileName = null;
            this.file = null;
        }

        /**
         * The name and File are stored before any check, so close2 can reset them on failure. The
         * FileWriter opens in append mode, so lines already in an existing file are kept.
         */
        public final boolean open(String fileName) {
            this.fileName = fileName;
            File file = new File(dir, fileName);
            this.file = file;
            if (!file.exists()) {
                try {
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    close2();
                    return false;
                }
            }
            try {
                this.writer = new BufferedWriter(new FileWriter(file, true));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                close2();
                return false;
            }
        }
    }

    /**
     * Settings read once by the FileLogger constructor. writeRecord uses fileName, fileNamer and
     * formatter without null checks, so they must be set.
     */
    public static final class FileLoggerBuilder {
        public Placeholder cleaner;
        public final String dir;
        public LogFileName fileName;
        public StringResolver fileNamer;
        public LabelFormatter formatter;

        public FileLoggerBuilder(String str) {
            this.dir = str;
        }
    }

    public final class LogWorker implements Runnable {
        public volatile boolean running;
        public final LinkedBlockingQueue queue;

        public LogWorker() {
            this.queue = new LinkedBlockingQueue();
        }

        /**
         * Runs under the worker's own lock, and running becomes true before the lock is released,
         * so a second caller cannot start another thread.
         */
        public final void start2() {
            synchronized (this) {
                if (this.running) return;
                new Thread(this).start();
                this.running = true;
            }
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                while (true) {
                    // take blocks until a record arrives, so the loop keeps running until the
                    // thread is interrupted.
                    LogRecord logRecord = (LogRecord) this.queue.take();
                    if (logRecord == null) {
                        return;
                    }
                    writeRecord(FileLogger.this, logRecord.timestamp, logRecord.level, logRecord.tag, logRecord.message);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Clearing running lets the next write start a fresh thread, which keeps draining
                // the same queue.
                synchronized (this) {
                    running = false;
                }
            }
        }
    }

    public static final class LogRecord {
        public final String message;
        public final String tag;
        public final long timestamp;
        public final int level;

        public LogRecord(long timestamp, int level, String tag, String message) {
            this.timestamp = timestamp;
            this.level = level;
            this.tag = tag;
            this.message = message;
        }
    }

}
