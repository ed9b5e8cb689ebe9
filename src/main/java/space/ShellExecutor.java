/*
 * Runs one command line in a new sh process, with stderr merged into stdout, and waits for the
 * shell to exit. Output is read to the end, but nothing is returned, so callers get neither the
 * output nor the exit status. Exceptions are printed, not thrown.
 */
package space;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ShellExecutor {
    public static void execute(String str) {
        Process process = null;
        DataOutputStream os = null;
        BufferedReader bufferedReader = null;
        try {
            String[] strArr = {str};
            // Merging stderr into stdout means draining one stream is enough, so a full error pipe
            // cannot block the shell.
            process = new ProcessBuilder("sh").redirectErrorStream(true).start();

            DataOutputStream outputStream = new DataOutputStream(process.getOutputStream());
            os = outputStream;

            String str2 = strArr[0];
            // A null command writes nothing, so the shell only receives exit.
            if (str2 != null) {
                os.write(str2.getBytes());
                os.writeBytes("\n");

                os.flush();
            }
            // The trailing exit ends the shell, so readLine reaches end of stream and waitFor
            // returns.
            os.writeBytes("exit\n");
            os.flush();

            BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(process.getInputStream()));
            bufferedReader = bufferedReader2;

            while (true) {
                String readLine = bufferedReader2.readLine();
                if (readLine == null) break;
                new StringBuilder().append(readLine).append("\n");
            }
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed and the process destroyed even after an error.
            try {
                if (os != null) os.close();
                if (bufferedReader != null) bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) process.destroy();
        }
    }

}
