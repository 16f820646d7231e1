/*
 * Downloads a batch of map tiles named by key strings into the map view's tile store. download
 * drops keys that are already stored and requests the rest in one GET. It streams the reply into a
 * fixed buffer, where parseRecords cuts out complete records and handleRecord stores each one.
 * finish runs on every exit path to release the keys from mapView.pendingTiles and unregister the
 * task. Work stops early once version differs from mapView.requestVersion, none of the keys is
 * visible, or the data fails a framing check.
 */
package com.sydedex.mapapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

final class TileDownloader
{
    /**
     * Unparsed bytes; once the stream header is consumed, index 0 is the start of the next record.
     */
    private byte[] buffer;
    /**
     * Set by any framing or range failure; download stops at the next chunk it reads.
     */
    private boolean corrupt = false;
    /**
     * 0 while the next record's size is unknown, otherwise that record's full size including its 8
     * header bytes.
     */
    private int recordOffset = 0;
    private int bufferLength = 0;
    private boolean headerRead = false;
    public ArrayList pendingKeys = new ArrayList();

    long startTime;
    boolean running = false;
    int version;
    private MapView mapView;

    public TileDownloader(MapView view)
    {
        mapView = view;
        startTime = System.currentTimeMillis();
    }

    private String buildQuery()
    {
        StringBuffer keys = new StringBuffer();
        // Keys "012" and "013" give "&cp=1&mesh=012;013" once the trailing semicolon is deleted;
        // with no keys the result is null.
        for (int i = 0; i < pendingKeys.size(); i++)
            keys.append((String)pendingKeys.get(i) + ";");
        String query;
        if (keys.length() > 0)
        {
            keys.deleteCharAt(-1 + keys.length());
            query = "&cp=1&mesh=" + keys.toString();
        }
        else
        {
            query = null;
        }
        return query;
    }

    public final void download()
    {
        InputStream input = null;
        HttpURLConnection connection = null;
        running = true;
        if (!isCurrent())
        {
            mapView.tileFetcher.abort();
            finish(this);
            return;
        }
        int cached = 0;
        // Removing at j shifts the next key into j, so j steps back to check it.
        for (int j = 0; j < pendingKeys.size(); j++)
        {
            String key = (String)pendingKeys.get(j);
            int stored = 0;
            if (mapView.tileStore != null)
            {
                boolean contained = mapView.tileStore.contains(key);
                stored = 0;
                if (contained)
                    stored = 1;
            }
            if (stored != 0)
            {
                pendingKeys.remove(j);
                j--;
                cached++;
                mapView.pendingTiles.remove(key);
            }
        }
        if (pendingKeys.size() == 0)
        {
            finish(this);
            return;
        }
        if (cached > 0)
            mapView.postInvalidate();
        try
        {
            String query = "" + buildQuery();
            connection = mapView.openConnection(query);
            // A return here still passes through finally, so finish still releases the keys.
            if (connection == null)
                return;
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            input = connection.getInputStream();
            // A chunk that would overflow these 262144 bytes marks the reply corrupt.
            buffer = new byte[262144];
            recordOffset = 0;
            bufferLength = 0;
            headerRead = false;
            byte[] chunk = new byte[1024];
            while (true)
            {
                int read = input.read(chunk);
                if (read < 0)
                    break;
                if ((!isCurrent()) || (corrupt))
                {
                    mapView.tileFetcher.abort();
                    break;
                }
                if (read > buffer.length - bufferLength)
                {
                    corrupt = true;
                    mapView.tileFetcher.abort();
                    break;
                }
                System.arraycopy(chunk, 0, buffer, bufferLength, read);
                bufferLength += read;
                if (!headerRead)
                {
                    // The stream header is two ints in 8 bytes, and the first must be 0. The
                    // second is read but unused, and the header is shifted out before records are
                    // parsed.
                    if (bufferLength <= 7)
                        continue;
                    if (Convert.getInt(buffer, 0) != 0)
                    {
                        corrupt = true;
                        continue;
                    }
                    Convert.getInt(buffer, 4);
                    Convert.moveBytes(buffer, 8, buffer, 0, bufferLength - 8);
                    bufferLength -= 8;
                    recordOffset = 0;
                    headerRead = true;
                    parseRecords();
                }
                parseRecords();
            }
        }
        catch (IOException e)
        {
            // the pending keys are released below
        }
        finally
        {
            finish(this);
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException e)
                {
                }
            }
            if (connection != null)
                connection.disconnect();
        }
    }

    private boolean isCurrent()
    {
        // False when version differs from mapView.requestVersion; otherwise true while the view
        // still shows any of the pending keys.
        return version != mapView.requestVersion ? false : mapView.hasVisibleTiles(pendingKeys);
    }

    private void finish(TileDownloader downloader)
    {
        buffer = null;
        recordOffset = 0;
        bufferLength = 0;
        for (int i = 0; i < downloader.pendingKeys.size(); i++)
            mapView.pendingTiles.remove((String)downloader.pendingKeys.get(i));
        // Clears the fetcher's slot only if it still points at this downloader, so a different
        // active task is left alone.
        if (mapView.tileFetcher.activeTask.get() == this)
            mapView.tileFetcher.activeTask.clear();
        mapView.postInvalidate();
    }

    private void parseRecords()
            throws IOException
    {
        while (true)
        {
            // With 8 bytes buffered, the first int gives the record's payload length, and
            // recordOffset becomes the record's total size.
            if (recordOffset == 0)
            {
                if (bufferLength >= 8)
                {
                    int recordLength = Convert.getInt(buffer, 0);
                    if (recordLength < 0 || recordLength > buffer.length - 8)
                    {
                        corrupt = true;
                        return;
                    }
                    recordOffset = (8 + recordLength);
                    continue;
                }
            }
            else if (bufferLength >= recordOffset)
            {
                // Runs once the whole record is buffered. A payload length of 100 sets
                // recordOffset to 108; when bufferLength reaches 108 the record is handled, and
                // any bytes beyond 108 move to index 0.
                int length = Convert.getInt(buffer, 0);
                int unpackedLength = Convert.getInt(buffer, 4);
                // A non-zero second int means the payload is gzip data that must unpack to at
                // least that many bytes, and exactly that many are handled; zero means the payload
                // is raw.
                if (unpackedLength != 0)
                {
                    ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer, 8, length);
                    GZIPInputStream gzipInput = new GZIPInputStream(byteInput);
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] chunk = new byte[128];
                    while (true)
                    {
                        int read = gzipInput.read(chunk);
                        if (read < 0)
                            break;
                        output.write(chunk, 0, read);
                    }
                    gzipInput.close();
                    byte[] unpacked = output.toByteArray();
                    if (unpackedLength < 0 || unpackedLength > unpacked.length)
                    {
                        corrupt = true;
                        return;
                    }
                    handleRecord(unpacked, 0, unpackedLength);
                }
                else
                {
                    handleRecord(buffer, 8, length);
                }
                if (corrupt)
                    return;
                // Shifts the leftover bytes down and resets recordOffset, so the loop starts on
                // the next record.
                Convert.moveBytes(buffer, recordOffset, buffer, 0, bufferLength - recordOffset);
                bufferLength -= recordOffset;
                recordOffset = 0;
                continue;
            }
            return;
        }
    }

    private void handleRecord(byte[] data, int offset, int length)
    {
        // reads past the fixed fields that precede the key
        Convert.getShort(buffer, offset);
        int second = offset + 2;
        Convert.getShort(buffer, second);
        int third = second + 2;
        Convert.getInt(buffer, third);
        int keyStart = third + 4;
        int recordEnd = offset + length;
        // After 8 fixed bytes comes a length byte and then the key text; these checks keep the key
        // inside both the record and the array.
        if (keyStart >= recordEnd || recordEnd > data.length)
        {
            corrupt = true;
            return;
        }
        // A byte above 127 reads as negative and is rejected, so keys are at most 127 bytes.
        byte keyLength = data[keyStart];
        if (keyLength < 0 || keyLength > recordEnd - keyStart - 1)
        {
            corrupt = true;
            return;
        }
        String key = new String(data, keyStart + 1, keyLength);
        if (mapView.tileStore != null)
        {
            // The whole record goes to the store, and the key is registered at the level mapView
            // derives from its length.
            mapView.tileStore.write(data, offset, length);
            int level = mapView.levelForLength(key.length());
            mapView.tileStore.put(key, level);
            if (mapView.isTileVisible(key))
                mapView.postInvalidate();
        }
    }
}
