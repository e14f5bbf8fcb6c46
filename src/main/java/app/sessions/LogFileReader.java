/*
 * Reads a file into log entries line by line, turning each line into a t_2 through the o6.b_2
 * parser held in target and keeping the non-null results. b is the read entry point and maps any
 * IOException to an empty list, while a_6 refuses conversion in the other direction, so the class
 * only reads. construct separately supplies a TreeSet for t_2 values.
 */
package app.sessions;

import com.bugfender.sdk.a_2;
import com.google.gson.internal.ObjectConstructor;

import io.reactivex.subjects.PublishSubject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.TreeSet;

import q1.t_2;

public final class LogFileReader implements a_2, ObjectConstructor {

    public static LogFileReader instance;
    public final Object target;

    public LogFileReader(Object target) {
        this.target = target;
    }

    public LogFileReader() {
        this.target = PublishSubject.create();
    }

    public static LogFileReader getInstance() {
        if (instance == null) {
            synchronized (LogFileReader.class) {
                if (instance == null) {
                    instance = new LogFileReader();
                }
            }
        }
        return instance;
    }

    public final ArrayList<t_2> readEntries(File file) throws FileNotFoundException {
        // FileReader throws FileNotFoundException here when the file cannot be opened, before any
        // scanner exists to close.
        Scanner scanner = new Scanner(new BufferedReader(new FileReader(file)));
        ArrayList<t_2> entries = new ArrayList<>();
        String line;
        t_2 logEntry;
        try {
            while (scanner.hasNextLine()) {
                line = scanner.nextLine();
                logEntry = ((o6.b_2) target).c(line);
                // Lines the parser returns null for are skipped, so a file of three lines with one
                // unreadable line yields two entries.
                if (logEntry != null) {
                    entries.add(logEntry);
                }
            }
        } finally {
            scanner.close();
        }
        return entries;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object construct() {
        // With no comparator, elements are ordered naturally and must be mutually comparable.
        return new TreeSet<t_2>();
    }

    @Override
    public final Object a_6(Object value) {
        throw new UnsupportedOperationException((new StringBuilder())
                .append("from(List<LogEntry> value) not supported").toString());
    }

    @Override
    public final Object b(Object arg) {
        File value = (File) arg;
        List<t_2> entries;
        try {
            entries = this.readEntries(value);
        } catch (IOException ignore) {
            entries = Collections.emptyList();
        }
        return entries;
    }
}
