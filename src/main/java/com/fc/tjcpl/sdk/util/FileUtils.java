/*
 * Blocking file helpers that print stack traces and report failure through their return value
 * instead of throwing. mergeFiles opens every source first, then streams them in list order
 * through one SequenceInputStream into the output file. readAllBytes drains a stream into memory.
 * writeString makes sure the target file and its parent directories exist before writing text.
 * Each method closes the streams it opened, and readAllBytes also closes the stream it is given.
 */
package com.fc.tjcpl.sdk.util;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

public class FileUtils {

    /**
     * 合并指定的所有文件
     * @param outPutFireName 新文件名
     * @param fileList 要合并的文件列表
     * @return 是否全部合并成功
     */
    public static boolean mergeFiles(String outPutFireName, List<String> fileList) {
        File outPutFile = new File(outPutFireName);
        FileOutputStream fosM = null;
        FileChannel outChannel = null;
        boolean isSuccess = false;
        LinkedList<FileInputStream> fileInputStreamLinkedList = new LinkedList<>();
        try {
            // The output is created and opened, truncating old content, before any source is
            // checked. A missing source therefore still leaves an empty output file.
            if(!outPutFile.exists()) {
                outPutFile.createNewFile();
            }
            fosM = new FileOutputStream(outPutFireName);
            outChannel = fosM.getChannel();
            FileInputStream fis = null;
            // Every path is checked and opened before any byte is copied. The first missing one
            // closes the streams opened so far and returns false. An empty list produces an empty
            // output and true.
            for(String filePath : fileList) {
                File f = new File(filePath);
                if (!f.exists() ) {
                    //只要有一个文件不存在，就不进行合并操作
                    for (FileInputStream fileInputStream : fileInputStreamLinkedList) {
                        fileInputStream.close();
                    }
                    fileInputStreamLinkedList.clear();
                    return isSuccess;
                }
                fis = new FileInputStream(filePath);
                fileInputStreamLinkedList.add(fis);
            }
            //合并
            Enumeration<FileInputStream> e = Collections.enumeration(fileInputStreamLinkedList);
            SequenceInputStream sis = new SequenceInputStream(e);
            ReadableByteChannel rbc = Channels.newChannel(sis);
            ByteBuffer bb = ByteBuffer.allocate(8196);
            int len = -1;
            // flip exposes the bytes just read for writing. compact keeps any bytes the channel
            // did not write and frees room for the next read.
            while ((len = rbc.read(bb)) != -1) {
                bb.flip();
                outChannel.write(bb);
                bb.compact();
            }
            // Closing the channel closes the SequenceInputStream and its sources. The finally
            // block closes each source again, which has no effect on an already closed
            // FileInputStream.
            rbc.close();
            sis.close();
            isSuccess = true;

            // The finally block still runs before this return and closes the output channel and
            // stream.
            return isSuccess;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            for (FileInputStream fileInputStream : fileInputStreamLinkedList) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (outChannel != null) {
                    outChannel.close();
                }
                if (fosM != null) {
                    fosM.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 读取输入流中所有数据
     */
    public static byte[] readAllBytes(InputStream is)  {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1, so the whole stream ends up held in
            // memory.
            byte[] buffer = new byte[1024 * 8];
            int byteCount;
            while ((byteCount = is.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, byteCount);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The caller's stream is closed here on success and on IOException alike.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException; an empty stream yields an empty array instead.
        return null;
    }

    /**
     * 将内容写入到对应文件中
     *
     * @param file    对应要写入的文件
     * @param content 要写入的内容
     * @param append  为 true 时在文件原有内容后续写，否则覆盖原先的内容
     */
    public static boolean writeString(File file, String content, boolean append) {

        // A null file or null content returns false without touching the disk.
        if (file == null || content == null) {
            return false;
        }

        boolean isFileExsits = true;

        // An existing directory at the path fails. A missing file is created, along with any
        // missing parent directories.
        if (file.exists()) {
            if (file.isFile()) {
                isFileExsits = true;
            } else {
                isFileExsits = false;
            }
        } else {
            // A path with no parent component, such as a bare file name, returns false.
            File parent = file.getParentFile();
            if (parent != null) {
                if (parent.exists()) {
                    if (parent.isDirectory()) {
                        try {
                            isFileExsits = file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            isFileExsits = false;
                        }
                    } else {
                        isFileExsits = false;
                    }
                } else {
                    // mkdirs creates the whole missing directory chain. If it fails, nothing is
                    // written.
                    if (parent.mkdirs()) {
                        try {
                            isFileExsits = file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            isFileExsits = false;
                        }
                    } else {
                        isFileExsits = false;
                    }
                }
            } else {
                isFileExsits = false;
            }
        }
        if (!isFileExsits) {
            return false;
        }

        BufferedWriter bw = null;

        try {
            // FileWriter uses the platform default charset. append true adds to the end; false
            // truncates the file first.
            bw = new BufferedWriter(new FileWriter(file, append));
            bw.write(content);
            // The finally block's close flushes the buffered text to the file before the method
            // returns.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }
}
