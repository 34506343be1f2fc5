/*
 * Holds the game-server connection flags and the static entry points that use them. connectServer
 * reads a "host:port" text over HTTP, saves it in a record store that readRecord can read back,
 * and opens the game network connection; receiveMail updates the inbox and its badge. Each public
 * static method except cleanup first calls initClass, a one-time guarded initialisation shared by
 * all threads through the state field. cleanup resets that state and both flags, so the next
 * guarded call initialises again.
 */
package game.core;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordStore;

import game.main.GameMidlet;
import game.main.GameScreen;
import runtime.Loader;

public final class ServerConnector
{

    public ServerConnector()
    {
        initClass();
    }

    /**
     * Returns record 1 from the store named "vt" plus name, opened without creating it; any
     * failure, such as a missing store, gives null. Calling it with "AVIP" reads what
     * connectServer saved.
     */
    public static byte[] readRecord(String name)
    {
        initClass();
        try
        {
            RecordStore recordstore = Loader.openRecordStore((new StringBuffer("vt")).append(name).toString(), false, -117, 1);
            try
            {
                return recordstore.getRecord(1);
            }
            finally
            {
                // Closing in finally also runs after the record has been read for the return.
                recordstore.closeRecordStore();
            }
        }
        catch(Exception exception)
        {
            return null;
        }
    }

    // Fetches the server address ("host:port") over HTTP, stores it and connects to it.
    public static void connectServer()
    {
        initClass();
        // Does nothing once connected, so repeated calls make no new request; connected turns true
        // only after Network.connect returns without throwing.
        if(!connected)
        {
            HttpConnection httpconnection = null;
            InputStream input = null;
            try
            {
                httpconnection = (HttpConnection)Connector.open("http://game-server.example/srvip/avatar.txt");
                httpconnection.setRequestMethod("GET");
                httpconnection.setRequestProperty("Content-Type", "//text plain");
                httpconnection.setRequestProperty("Connection", "close");
                int responseCode = httpconnection.getResponseCode();
                if(responseCode == 200)
                {
                    String response = "";
                    input = httpconnection.openInputStream();
                    // getLength gives -1 when the length is unknown; response then stays empty,
                    // indexOf below yields -1 and substring throws, so the catch leads to the
                    // failure message.
                    int length = (int)httpconnection.getLength();
                    if(length != -1)
                    {
                        byte buffer[] = new byte[length];
                        new java.io.DataInputStream(input).readFully(buffer);
                        response = new String(buffer).trim();
                    }
                    byte data[] = response.getBytes();
                    String storeName = "AVIP";
                    try
                    {
                        // Opens or creates the same store readRecord uses, replacing record 1 if
                        // one exists, else adding it; failures here are swallowed so the
                        // connection still proceeds.
                        RecordStore recordstore = Loader.openRecordStore((new StringBuffer("vt")).append(storeName).toString(), true, -117, 1);
                        try
                        {
                            if(recordstore.getNumRecords() > 0)
                                recordstore.setRecord(1, data, 0, data.length);
                            else
                                recordstore.addRecord(data, 0, data.length);
                        }
                        finally
                        {
                            recordstore.closeRecordStore();
                        }
                    }
                    catch(Exception exception)
                    {
                    }
                    // Splits at the first colon: "abc:19128" gives separator 3, host "abc" and
                    // port 19128; a non-numeric port makes parseInt throw into the catch.
                    int separator = response.indexOf(":");
                    String host = response.substring(0, separator);
                    String port = response.substring(separator + 1);
                    GameMidlet.setPort(Integer.parseInt(port));
                    GameMidlet.setHost(host);
                    Network.getInstance().connect(host, Integer.parseInt(port));
                    connected = true;
                    // Returning here skips the failure message below; a non-200 status or any
                    // exception reaches it.
                    return;
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                try
                {
                    if(input != null)
                        input.close();
                    if(httpconnection != null)
                        httpconnection.close();
                }
                catch(IOException ignored) { }
            }
            GameScreen.showMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.");
        }
    }

    /**
     * Unless the inbox is the current screen, raises the badge count and adds the badge layer at
     * most once; the message is stored in the inbox in both cases.
     */
    public static void receiveMail(int id, String title, String text)
    {
        initClass();
        if(GameScreen.getCurrentScreen() != GameScreen.getInbox())
        {
            GameScreen.getMailBadge().count++;
            boolean shown = false;
            // Scans for any MailBadge layer, so a second mail only raises the count instead of
            // adding another layer.
            for(int i = 0; i < GameScreen.getLayers().size(); i++)
            {
                Layer layer = (Layer)GameScreen.getLayers().elementAt(i);
                if(layer instanceof MailBadge)
                {
                    shown = true;
                    break;
                }
            }

            if(!shown)
            {
                MailBadge badge = GameScreen.getMailBadge();
                GameScreen.getLayers().addElement(badge);
            }
        }
        GameScreen.getInbox().addMessage(id, title, text);
    }

    /**
     * Each flag accessor runs initClass before touching its field.
     */
    public static final boolean isConnected()
    {
        initClass();
        return connected;
    }

    public static final void setConnected(boolean flag)
    {
        initClass();
        connected = flag;
    }

    public static final boolean isReady()
    {
        initClass();
        return ready;
    }

    public static final void setReady(boolean flag)
    {
        initClass();
        ready = flag;
    }

    // Marks the class as initialised once, waiting while another thread is doing it.
    public static void initClass()
    {
        try
        {
            // state 2 means done and returns at once, 1 means in progress, 3 makes initClass
            // throw; 0, the default and the value after cleanup, means not started.
            if(state == 2)
                return;
            // The thread doing the initialisation returns at once, so nested calls from it never
            // wait on themselves.
            if(initThread == Thread.currentThread())
                return;
            // All threads synchronise on the class object Loader returns here, used as the shared
            // monitor.
            Class lock = Loader.loadClass("bnzf.b.ev", -117, 1);
            synchronized(lock)
            {
                // Waits while another thread holds state 1; the notifyAll calls below wake waiters
                // to recheck state.
                while(state == 1) 
                    try
                    {
                        lock.wait();
                    }
                    catch(InterruptedException ignored) { }
                if(state == 2)
                    return;
                if(state == 3)
                    throw new Exception();
                // Claims the initialisation for this thread before leaving the lock, so other
                // callers now wait.
                state = 1;
                initThread = Thread.currentThread();
            }
            if(state == 3)
            {
                synchronized(lock)
                {
                    initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            // Publishes completion and wakes waiters, after which later calls return at the first
            // check.
            synchronized(lock)
            {
                state = 2;
                lock.notifyAll();
            }
            Loader.markInitialized(33, -117, 1);
            initThread = null;
        }
        catch(Throwable thrown)
        {
            // Any throwable, checked ones included, leaves through rethrow unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Resets both flags and the initialisation state without calling initClass, so the next
     * guarded call initialises again.
     */
    public static void cleanup()
    {
        connected = false;
        ready = false;
        state = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast lets a checked throwable escape; the RuntimeException return type
        // only lets callers write throw rethrow(...).
        throw (T)thrown;
    }

    /**
     * Initialisation state read and written by initClass under the Loader lock.
     */
    public static int state;
    /**
     * Thread currently running initClass, or null.
     */
    public static Thread initThread;
    public static boolean ready;
    /**
     * Set by connectServer after a successful connect and by setConnected; cleared by cleanup.
     */
    private static boolean connected;
}
