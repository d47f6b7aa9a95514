// Stand-in for the Neeve Rumi (X Platform) runtime, which no registry serves: only the members this project uses.
package com.neeve.rog.log;

import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.rog.IRogMessage;
import com.neeve.rog.IRogMessageLogger;
import com.neeve.sma.MessageViewFactoryRegistry;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Properties;

/**
 * A message log: the file storeRoot/name.log, with name.metadata beside it, written when the log is created. The file
 * starts with a 4-byte header; each entry is its length, its factory's vfid, its type id and its serialized bytes, and its
 * position is its offset in the file. Entries are recreated through the registered message factories.
 */
public final class RogMessageLog {
    private static final int HEADER = 0x524c4f47; // "RLOG"

    private final String _name;
    private final File _file;
    private final File _metadata;
    private final boolean _writable;
    private final String _presenceExpectation;
    private DataOutputStream _out;
    private boolean _stopped;
    private IRogMessage _lastRead;
    private long _lastReadPosition;
    private int _entryLength;

    private RogMessageLog(String name, Properties props) {
        _name = name;
        String root = props.getProperty("storeRoot", ".");
        _file = new File(root, name + ".log");
        _metadata = new File(root, name + ".metadata");
        _writable = "rw".equals(props.getProperty("logMode", "rw"));
        _presenceExpectation = props.getProperty("presenceExpectation");
    }

    public static RogMessageLog create(String name, Properties props) {
        return new RogMessageLog(name, props);
    }

    public void open() throws IOException {
        boolean present = _file.exists();
        if ("present".equals(_presenceExpectation) && !present) throw new IOException("log '" + _file + "' does not exist");
        if ("absent".equals(_presenceExpectation) && present) throw new IOException("log '" + _file + "' already exists");
        if (!_writable) {
            if (!present) throw new IOException("log '" + _file + "' does not exist");
            return;
        }
        _file.getParentFile().mkdirs();
        _out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(_file, true)));
        if (!present) {
            _out.writeInt(HEADER);
            Files.writeString(_metadata.toPath(), "name=" + _name + "\ncreated=" + System.currentTimeMillis() + "\n");
        }
        _out.flush();
    }

    public void close() {
        try {
            if (_out != null) _out.close();
            _out = null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getName() {
        return _name;
    }

    /** Appends the message as an entry. */
    public void log(IRogMessage message) throws IOException {
        if (_out == null) throw new IOException("log '" + _name + "' is not open for writing");
        AdmFactoryInfo info = message.getClass().getAnnotation(AdmFactoryInfo.class);
        byte[] bytes = message.serializeToByteArray();
        _out.writeInt(bytes.length);
        _out.writeShort(info.vfid());
        _out.writeShort(info.typeId());
        _out.write(bytes);
        _out.flush();
    }

    public void read(IRogMessageLogger.IMessageReceiver receiver) {
        readFrom(4, receiver);
    }

    /** Hands the entries from the one at that position to the receiver, until the end or stopRead(). */
    public void readFrom(long position, IRogMessageLogger.IMessageReceiver receiver) {
        _stopped = false;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(_file)))) {
            if (in.readInt() != HEADER) throw new IOException("'" + _file + "' is not a message log");
            in.skipNBytes(position - 4);
            while (!_stopped) {
                IRogMessage message = readEntry(in);
                if (message == null) break;
                _lastReadPosition = position;
                _lastRead = message;
                position += 8 + _entryLength;
                receiver.handleMessage(message);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private IRogMessage readEntry(DataInputStream in) throws IOException {
        int length;
        try {
            length = in.readInt();
        } catch (EOFException e) {
            return null;
        }
        short vfid = in.readShort();
        short type = in.readShort();
        byte[] bytes = in.readNBytes(length);
        _entryLength = length;
        return (IRogMessage) MessageViewFactoryRegistry.getInstance().getMessageViewFactory(vfid).wrap(type, 6, bytes);
    }

    public void stopRead() {
        _stopped = true;
    }

    /** The position of the entry that message was read from (never 0). */
    public long getPositionInLog(IRogMessage message) {
        if (message != _lastRead) throw new IllegalArgumentException("message was not the last read from log '" + _name + "'");
        return _lastReadPosition;
    }

    /** The first entry, or null when the log is empty. */
    public IRogMessage readOne() {
        IRogMessage[] first = new IRogMessage[1];
        readFrom(4, message -> {
            first[0] = message;
            stopRead();
        });
        return first[0];
    }
}
