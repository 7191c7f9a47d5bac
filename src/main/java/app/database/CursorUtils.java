/*
 * Runs Room queries and reads a header field from a database file, and the two methods share no
 * state. materializeCursor returns the query's cursor unchanged unless asked to convert and its
 * window holds fewer rows than the result; then it copies every row into a MatrixCursor and closes
 * the original. readUserVersion opens the file, reads four bytes at a fixed offset and closes the
 * channel.
 */
package app.database;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class CursorUtils
{
    // Copies all rows into memory when the cursor window cannot hold the whole result.
    public static Cursor materializeCursor(RoomDatabase db, SupportSQLiteQuery sqlQuery, boolean convertQuery, CancellationSignal signal)
    {
        // Room returns the cursor open, and whenever it is returned unchanged the caller must
        // close it.
        Cursor cursor = db.query(sqlQuery, signal);

        if ((convertQuery) && ((cursor instanceof AbstractWindowedCursor)))
        {
            AbstractWindowedCursor dataCursor = (AbstractWindowedCursor) cursor;
            int totalCount = dataCursor.getCount();
            // With no window filled yet, rowCount equals totalCount, so no copy is made; with 5000
            // rows and a 1200-row window, 1200 < 5000 starts the copy.
            int rowCount = !dataCursor.hasWindow() ? totalCount : dataCursor.getWindow().getNumRows();
            if (rowCount < totalCount)
            {
                try
                {
                    MatrixCursor converted = new MatrixCursor(dataCursor.getColumnNames(), dataCursor.getCount());

                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and refills the window as it goes.
                    while (dataCursor.moveToNext())
                    {
                        Object[] row = new Object[dataCursor.getColumnCount()];

                        for (int i = 0; i < dataCursor.getColumnCount(); i = i + 1)
                        {
                            switch (dataCursor.getType(i))
                            {
                                case Cursor.FIELD_TYPE_NULL:
                                row[i] = null;
                                break;

                                case Cursor.FIELD_TYPE_INTEGER:
                                row[i] = dataCursor.getLong(i);
                                break;

                                case Cursor.FIELD_TYPE_FLOAT:
                                row[i] = dataCursor.getDouble(i);
                                break;

                                case Cursor.FIELD_TYPE_STRING:
                                row[i] = dataCursor.getString(i);
                                break;

                                case Cursor.FIELD_TYPE_BLOB:
                                row[i] = dataCursor.getBlob(i);
                                break;

                                // An unrecognised column type aborts the copy, and the finally
                                // block still closes the source cursor.
                                default:
                                throw new IllegalStateException();
                            }
                        }
                        converted.addRow(row);
                    }
                    return converted;
                }
                finally
                {
                    // This runs on both return and throw, so the windowed cursor is released once
                    // its rows are in memory.
                    dataCursor.close();
                }
            }
        }
        return cursor;
    }

    // Reads the 4-byte big-endian value at offset 60 of the database header.
    public static int readUserVersion(File file) throws IOException
    {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        FileChannel channel = new FileInputStream(file).getChannel();
        try
        {
            // Requests a shared lock over only the four bytes read next.
            channel.tryLock(60L, 4L, true);
            channel.position(60L);
            // A file shorter than 64 bytes yields fewer than four bytes here and ends in the
            // IOException below.
            if (channel.read(buffer) == 4)
            {
                // The read left the buffer position at 4; rewinding lets getInt read from index 0
                // in the buffer's default big-endian order.
                buffer.rewind();
                return buffer.getInt();
            }
            throw new IOException("Bad database header, unable to read 4 bytes at offset 60");
        }
        finally
        {
            channel.close();
        }
    }
}
