package com.lorreto.audio.download2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a downloaded text file.
 */
public class TextFileReader {

    /**
     * The file as UTF-8 text, or "" when it cannot be read.
     */
    public static String readFile(String path) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets '\n', so the text ends with one even when the file does not.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            // A failure partway through returns the lines read so far, not "".
            e.printStackTrace();
        }
        return sb.toString();
    }
}
