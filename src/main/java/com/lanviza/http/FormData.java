package com.lanviza.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Fields and files of a form posted to the server. Fields with a null value are left out.
 */
public final class FormData {
    private final List<String[]> fields = new ArrayList<String[]>();
    private final List<Object[]> files = new ArrayList<Object[]>();

    public FormData() {
    }

    public final void add(String name, String value) {
        if (name != null && value != null) {
            fields.add(new String[]{name, value});
        }
    }

    public final void put(String name, String value) {
        add(name, value);
    }

    /**
     * Sends the stream's bytes as a file part of the same name.
     */
    public final void put(String name, InputStream input) {
        addFile(name, input, name, "application/octet-stream");
    }

    /**
     * The stream is read at once; a file makes the form a multipart one.
     */
    public final void addFile(String name, InputStream input, String fileName, String contentType) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int count;
            while ((count = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            byte[] data = buffer.toByteArray();
            files.add(new Object[]{name, fileName, contentType, data});
        } catch (IOException ignored) {
        }
    }

    final RequestBody toBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] field : fields) {
                form.add(field[0], field[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] field : fields) {
            multipart.addFormDataPart(field[0], field[1]);
        }
        for (Object[] file : files) {
            multipart.addFormDataPart((String) file[0], (String) file[1],
                    RequestBody.create(MediaType.parse((String) file[2]), (byte[]) file[3]));
        }
        return multipart.build();
    }
}
