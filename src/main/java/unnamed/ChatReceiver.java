/*
 * Runs a background thread that reads messages one at a time from an input stream through a
 * PacketReader and hands each one to processPacket, which picks a branch by the message's command
 * number and calls the matching method on the PageController held in listener. Each branch pulls
 * tagged fields out of the message with getBytes or getCount. It decodes text as UTF-8 and falls
 * back to the platform default charset when UTF-8 is unsupported. Many branches read an optional
 * field 53 as an integer mode; a mode of 1 prefixes displayed names with the character U+00A3.
 * Shared state flows through ServerConnector statics (nickname, loginName, smsAfterSave,
 * connectionState) and MainCanvas.loginNick. Any exception that escapes processPacket ends the
 * read loop for good.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * Each instance owns exactly one reader thread, started by its own constructor. All listener
 * callbacks below therefore run on that thread, in the order the messages arrive.
 */
public final class ChatReceiver implements ClientCallbacks, Runnable {
    /**
     * Set from outside after construction. The thread is already reading by then, so any message
     * dispatched before this is assigned is logged and dropped by processPacket rather than
     * queued.
     */
    public PageController listener;
    /**
     * Wraps the stream given to the constructor; it is the only source of messages for run, and
     * stop closes it.
     */
    private PacketReader reader;
    /**
     * Loop flag for run. stop clears it, and so does the error path in run; once false, the loop
     * will not read another message.
     */
    private boolean running = true;

    static {
        MultiME.classLoaded("eg");
    }

    /**
     * Builds the reader before starting the thread, because run calls reader.readMessage
     * immediately on the new thread.
     */
    public ChatReceiver(InputStream is) {
        this.reader = new PacketReader(is);
        // The field initializer has already set this to true; it is set again before Thread.start
        // so the new thread begins with the loop enabled.
        this.running = true;
        new Thread(this).start();
    }

    /**
     * Blocks until reader.readMessage returns the next complete message or throws. A throw is
     * handled in run as a fatal error for this receiver.
     */
    private Message readPacket() throws IOException {
        return reader.readMessage();
    }

    /**
     * Clears the flag before closing the reader. When the read blocked in run finishes, whether it
     * returns or throws, the loop therefore does not start another read.
     */
    public final void stop() throws IOException {
        running = false;
        if (reader != null)
            reader.close();
    }

    /**
     * Reads and dispatches one message per iteration, so a slow listener callback delays the
     * handling of every later message. A single uncaught exception from either step stops all
     * further receiving. That includes a NumberFormatException from a bad numeric field, or a
     * NullPointerException from a missing required field inside processPacket.
     */
    public final void run() {
        Message msg;
        while (running) {
            try {
                msg = readPacket();
                processPacket(msg);
            } catch (Exception e) {
                Logger.log("Chat Receiver Exception: ");
                Logger.log(e);
                e.printStackTrace();
                // The listener is told of the error, and the connector is disconnected, only while
                // ServerConnector reports connection state 2. In any other state the failure is
                // only logged before the loop breaks.
                if (ServerConnector.getInstance().connectionState == 2) {
                    try {
                        // Clears the flag before notifying the listener, so the receiver already
                        // counts as stopped while handleError runs.
                        running = false;
                        this.listener.handleError(e);
                        // The reader is closed here only for I/O failures. For other exceptions
                        // this method leaves closing to whatever ServerConnector.disconnect does.
                        if (e instanceof IOException) {
                            this.stop();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    ServerConnector.disconnect();
                }

                // Breaks whatever the connection state, so one failure always ends this thread; a
                // new ChatReceiver is needed to resume reading.
                break;
            }
        }
        Logger.log("Close processor....");
    }

    /**
     * Works out the listener callback for one message from msg.command and the message's tagged
     * fields. Fields read with a bare new String(bytes) use the platform default charset. Where a
     * required field is absent, the resulting exception usually propagates to run and ends the
     * receiver, unless the branch catches it itself.
     */
    private void processPacket(Message msg) {
        Logger.log("Packet with command code: " + msg.command);
        if (msg == null) {
            Logger.log("Packet is null");
            return;
        }
        // Without a listener there is nowhere to deliver results, so the whole message is
        // discarded. Nothing is buffered for later delivery.
        if (this.listener == null) {
            Logger.log("Null Chat listener!!!");
            return;
        }
        // Each case body is wrapped in braces so that local names such as mode, nick or data can
        // be declared again in several cases without clashing.
        switch (msg.command) {
            case 2: {
                Logger.log("Register successfully");
                this.listener.onRegistered();
                break;
            }
            // Field 0 must be present and hold a decimal integer. For example, the bytes "105"
            // become handleErrorCode(105, text); a missing or non-numeric field throws out to run.
            // Field 8 is optional and leaves the text null when absent.
            case 0: {
                Logger.log("Get a fail service");

                byte[] code = msg.getBytes((byte) 0);
                byte[] msgContent = msg.getBytes((byte) 8);
                String msgText = null;
                if (msgContent != null) {
                    try {
                        // This UTF-8-then-default pattern recurs throughout: the UTF-8 decode is
                        // attempted first, and the catch re-decodes the same bytes with the
                        // platform charset. Here the catch takes any Exception, not only
                        // UnsupportedEncodingException.
                        msgText = new String(msgContent, 0, msgContent.length, "UTF-8");
                    } catch (Exception ex) {
                        msgText = new String(msgContent);
                        ex.printStackTrace();
                    }
                }
                this.listener.handleErrorCode(Integer.parseInt(new String(code)), msgText);
                break;
            }
            case 1: {
                // The image bytes must be present and decodable. A missing field or undecodable
                // data throws out of createImage or img.length and ends the receiver.
                byte[] img = msg.getBytes((byte) 1);
                Image image = Image.createImage(img, 0, img.length);
                this.listener.onRegistrationImage(image);
                break;

            }
            case 4: {
                // Stores the name used to log in as the current nickname. Case 39 later compares
                // incoming senders against this value to tell its own uploads apart.
                Logger.log("Login successfully!");
                ServerConnector.nickname = ServerConnector.loginName;
                // Unlike the getBytes lookups elsewhere, this branch walks the raw field list in
                // wire order, because the meaning of each field depends on the group marker that
                // precedes it.
                Packet[] packets = msg.packets;

                Logger.log("Input data:::::::::::::::::::");

                Logger.log("Num of key-value couple: " + packets.length);

                Vector groupList = new Vector();
                String notice = null;
                int i = 0;
                // Only a type-30 field in the very first position is taken as the notice, decoded
                // with the default charset. A type-30 field anywhere else is skipped by the outer
                // loop.
                if (packets.length > 0 && packets[0].type == 30) {
                    notice = new String(packets[0].data);
                    i++;
                }
                // Outer scan: a type-21 field opens a group, and any other field reached here is
                // skipped by the i++ at the bottom. A buddy field that appears before the first
                // group marker is therefore ignored.
                while (i < packets.length) {
                    Logger.log("BIGGGGGGGGG Loop");
                    try {
                        // Everything from here up to the next type-21 field, or up to the first
                        // field that fits no buddy slot, becomes this group's buddies.
                        if (packets[i].type == 21) {
                            //Group
                            BuddyGroup group = new BuddyGroup();
                            try {
                                group.name = new String(packets[i].data, 0, packets[i].data.length, "UTF-8");
                            } catch (Exception e) {
                                group.name = new String(packets[i].data);
                            }
                            Logger.log("Group name:" + group.name);
                            group.type = 0;
                            group.expanded = true;
                            i++;
                            // Each buddy is a run of optional fields taken in the fixed order 7,
                            // 22, 4, 12, 13, 38. A field that comes out of this order ends the
                            // current buddy, and the next buddy starts at that field. For example,
                            // types [21,7,12,7,22,21] give one group holding buddies (7,12) and
                            // (7,22), and the last 21 opens a new group.
                            while (i < packets.length && packets[i].type != 21) {
                                boolean hasField = false;
                                Buddy buddy = new Buddy();
                                // The repeated i < packets.length test is needed because each
                                // earlier slot may have consumed the last field.
                                if (i < packets.length && packets[i].type == 7) {
                                    try {
                                        buddy.name = new String(packets[i].data, 0, packets[i].data.length, "UTF-8");
                                    } catch (Exception e) {
                                        buddy.name = new String(packets[i].data);
                                    }
                                    i++;
                                    hasField = true;
                                }

                                if (i < packets.length && packets[i].type == 22) {
                                    try {
                                        buddy.alias = new String(packets[i].data, 0, packets[i].data.length, "UTF-8");
                                    } catch (Exception e) {
                                        buddy.alias = new String(packets[i].data);
                                    }
                                    i++;
                                    hasField = true;
                                }
                                if (i < packets.length && packets[i].type == 4) {
                                    // Field 4 is consumed so that parsing can move on to the next
                                    // slot; its value does not reach the Buddy.
                                    String phone = new String(packets[i].data);
                                    i++;
                                    hasField = true;
                                }

                                if (i < packets.length && packets[i].type == 12) {
                                    // A non-numeric value throws before i++, out to the catch at
                                    // the bottom of the outer loop. That skips
                                    // groupList.addElement, so the partly built group is lost, and
                                    // the outer loop resumes at this same field and steps past it.
                                    buddy.type = Integer.parseInt(new String(packets[i].data));
                                    i++;
                                    hasField = true;
                                }

                                if (i < packets.length && packets[i].type == 13) {
                                    byte[] newStatus = packets[i].data;

                                    // Only UnsupportedEncodingException falls back to the default
                                    // charset. Any other failure leaves statusMessage unset, but
                                    // still consumes the field.
                                    try {
                                        buddy.statusMessage = new String(newStatus, 0, newStatus.length, "UTF-8");
                                    } catch (java.io.UnsupportedEncodingException z) {
                                        buddy.statusMessage = new String(newStatus);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    i++;
                                    hasField = true;
                                }

                                if (i < packets.length && packets[i].type == 38) {
                                    try {
                                        // Missing digits or unparsable text here is not fatal; the
                                        // buddy simply gets status code 1.
                                        buddy.statusCode = Integer.parseInt(new String(packets[i].data));
                                    } catch (Exception e) {
                                        buddy.statusCode = 1;
                                    }
                                    i++;
                                    hasField = true;
                                }
                                // None of the six slots matched, so the current field belongs to
                                // no buddy. The inner loop ends and the group is closed with the
                                // buddies gathered so far.
                                if (!hasField) {
                                    break;
                                } else {
                                    group.add(buddy);
                                    continue;
                                }
                            }
                            groupList.addElement(group);
                            i--;
                        }
                        i++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("Login error: " + e);
                    }
                }
                // Copies the Vector into a typed array in the same order, because the listener
                // takes BuddyGroup[] rather than a Vector.
                BuddyGroup[] groups = new BuddyGroup[groupList.size()];
                for (int j = 0; j < groups.length; j++) {
                    groups[j] = (BuddyGroup) groupList.elementAt(j);
                }
                Logger.log("Receive login information success " + notice);
                String temp_display_name = null;
                byte[] altName = msg.getBytes((byte) 5);
                if (altName != null) {
                    try {
                        temp_display_name = new String(altName, 0, altName.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException e) {
                        temp_display_name = new String(altName);
                    }
                }

                byte[] modeField = null;
                // Field 53 is optional; without it the listener gets mode 0. When present it must
                // parse as an integer, or the exception ends the receiver.
                modeField = msg.getBytes((byte) 53);
                if (modeField != null) {
                    int mode = Integer.parseInt(new String(modeField));
                    if (mode == 1) {
                        for (int j = 0; j < groups.length; j++) {
                            for (int k = 0; k < groups[j].buddies.length; k++) {
                                groups[j].buddies[k].name = "\u00a3" + groups[j].buddies[k].name;
                            }
                        }
                    }
                    this.listener.onLoggedIn(notice, groups, mode);
                } else {
                    this.listener.onLoggedIn(notice, groups, 0);
                }

                Logger.log("Show login information success");
                break;
            }
            case 5: {
                Logger.log("Log out success");
                byte[] modeField = msg.getBytes((byte) 53);
                if (modeField != null) {
                    int mode = Integer.parseInt(new String(modeField));
                }
                break;
            }
            case 48: {
                // The number of field-7 entries sets both the result size and the walk length: for
                // each such entry, two fields (7 and 22) are expected among the first buddyCount*2
                // fields. With a count of 0 no callback is made at all.
                int buddyCount = msg.getCount((byte) 7);
                if (buddyCount > 0) {
                    Packet[] packets = msg.packets;
                    Buddy[] result = new Buddy[buddyCount];
                    int count = 0;
                    int i = 0;
                    Buddy current = null;
                    // Pairs the fields in either order: the first field of a pair creates current,
                    // and the other type then completes it, stores it and resets current. For
                    // example, [7 "a", 22 "x", 7 "b", 22 "y"] fills result[0] and result[1]. A
                    // pair that never completes leaves a null slot at the end of the array.
                    while (i < buddyCount * 2) {
                        // If the message holds fewer than buddyCount*2 fields, this index runs
                        // past the array and the exception ends the receiver.
                        byte type = packets[i].type;
                        String value = null;
                        try {
                            value = new String(packets[i].data, 0, packets[i].data.length, "UTF-8");
                        } catch (Exception ex) {
                            value = new String(packets[i].data);
                        }
                        if (type == 7) {
                            if (current == null) {
                                current = new Buddy(value);
                            } else if (current.name == null) {
                                current.name = value;
                                result[count] = current;
                                current = null;
                                count++;
                            }
                        } else if (type == 22) {
                            if (current == null) {
                                current = new Buddy();
                                current.alias = value;
                            } else if (current.alias == null) {
                                current.alias = value;
                                result[count] = current;
                                current = null;
                                count++;
                            }
                        }
                        i++;
                    }
                    if (this.listener != null) {
                        byte[] modeField = msg.getBytes((byte) 53);
                        if (modeField != null) {
                            int mode = Integer.parseInt(new String(modeField));
                            this.listener.onYahooAliases(result, mode);
                        } else {
                            this.listener.onYahooAliases(result, 0);
                        }
                    }
                }
                break;
            }
            case 6: {
                Logger.log("Get offline messages");
                // Offline messages are read as parallel indexed fields: nick (7,i), text (8,i) and
                // time (9,i) at each index i, starting from 0.
                Vector messages = new Vector();
                int i = 0;
                // The only way out is the catch below. It fires at the first index where any of
                // the three fields is missing (the null array throws on .length) or the time is
                // not a long. For example, two complete entries followed by nothing give an array
                // of 2, and one bad entry in the middle hides all the entries after it.
                while (true) {
                    String nick = null;
                    String text = null;
                    String time = null;
                    BuddyInfo message = new BuddyInfo();
                    try {
                        try {
                            byte[] temp = msg.getBytes((byte) 7, i);
                            nick = new String(temp, 0, temp.length, "UTF-8");
                            temp = msg.getBytes((byte) 8, i);
                            text = new String(temp, 0, temp.length, "UTF-8");
                            temp = msg.getBytes((byte) 9, i);
                            time = new String(temp, 0, temp.length, "UTF-8");
                        } catch (java.io.UnsupportedEncodingException z) {
                            byte[] temp = msg.getBytes((byte) 7, i);
                            nick = new String(temp);
                            temp = msg.getBytes((byte) 8, i);
                            text = new String(temp);
                            temp = msg.getBytes((byte) 9, i);
                            time = new String(temp);
                        }
                        message.nick = nick;
                        message.text = text;
                        // The time must be a decimal long; the parse failure doubles as the
                        // end-of-list signal through the catch below.
                        message.timestamp = Long.parseLong(time);
                        messages.addElement(message);
                        i++;
                    } catch (Exception ex) {
                        break;
                    }
                }
                BuddyInfo[] offlines = new BuddyInfo[messages.size()];
                for (int j = 0; j < offlines.length; j++) {
                    offlines[j] = (BuddyInfo) messages.elementAt(j);
                }
                byte[] modeField = null;
                modeField = msg.getBytes((byte) 53);
                // As at login: mode 1 prefixes each sender nick with U+00A3, and a missing field
                // 53 passes mode 0.
                if (modeField != null) {
                    int mode = Integer.parseInt(new String(modeField));
                    if (mode == 1) {
                        for (int j = 0; j < offlines.length; j++) {
                            offlines[j].nick = "\u00a3" + offlines[j].nick;
                        }
                    }
                    this.listener.onOfflineMessages(offlines, mode);
                } else {
                    this.listener.onOfflineMessages(offlines, 0);
                }
                break;
            }

            case 14: {
                Logger.log("Receive new message");
                // Sender (field 7) and text (field 8) are both required; a missing one makes the
                // length read throw, which ends the receiver.
                byte[] temp = msg.getBytes((byte) 7);
                String sender = null;
                try {
                    sender = new String(temp, 0, temp.length, "UTF-8");
                } catch (java.io.UnsupportedEncodingException z) {
                    sender = new String(temp);
                    Logger.log(z);
                }
                Logger.log("Sender: " + sender);
                temp = msg.getBytes((byte) 8);
                String text = null;
                try {
                    text = new String(temp, 0, temp.length, "UTF-8");
                } catch (java.io.UnsupportedEncodingException z) {
                    text = new String(temp);
                    Logger.log(z);
                }
                Logger.log("Contents: " + text);
                byte[] modeField = msg.getBytes((byte) 53);
                // Both branches deliver the same call. The mode only decides whether the sender
                // gets the U+00A3 prefix, because onMessage takes no mode argument.
                if (modeField != null) {
                    int mode = Integer.parseInt(new String(modeField));
                    if (mode == 1) {
                        sender = "\u00a3" + sender;
                    }
                    this.listener.onMessage(sender, text);
                } else {
                    this.listener.onMessage(sender, text);
                }

                break;

            }
            case 21 /*
             * Update new buddy status
             */: {
                    Logger.log("Update new buddy status----------------------------------------------------------------------");
                    try {
                        // Nick (field 7) and the numeric status (field 12) are required here. The
                        // status message (field 13) is optional and stays null when absent.
                        byte[] temp = msg.getBytes((byte) 7);
                        String nick;
                        nick = new String(temp, 0, temp.length, "UTF-8");
                        Logger.log("Nick: " + nick);
                        // Status updates about the logged-in user's own nick are dropped; this
                        // break leaves the switch from inside the try. The comparison uses the
                        // nick before any U+00A3 prefix is added.
                        if (nick.equals(MainCanvas.loginNick)) {
                            break;
                        }
                        temp = msg.getBytes((byte) 12);
                        int status = Integer.parseInt(new String(temp));
                        Logger.log("Status: " + status);
                        temp = msg.getBytes((byte) 13);
                        String statusMessage = null;
                        if (temp != null) {
                            statusMessage = new String(temp, 0, temp.length, "UTF-8");;
                            Logger.log("Status Message: " + statusMessage);
                        }
                        byte[] clientField = msg.getBytes((byte) 38);
                        int client;
                        // The client code defaults to 1 when field 38 is absent (new String(null)
                        // throws) or is not a number.
                        try {
                            client = Integer.parseInt(new String(clientField));
                        } catch (Exception ex) {
                            client = 1;
                        }
                        byte[] modeField = msg.getBytes((byte) 53);
                        int mode;
                        if (modeField != null) {
                            mode = Integer.parseInt(new String(modeField));
                        } else {
                            mode = 0;
                        }
                        // The prefix is added after the own-nick check and before the callback, so
                        // the listener sees the same marked form of the name as at login.
                        if (mode == 1) {
                            nick = "\u00a3" + nick;
                        }
                        this.listener.onBuddyStatus(nick, status, statusMessage, client);
                    } catch (java.io.UnsupportedEncodingException z) {
                        z.printStackTrace();
                        byte[] temp = msg.getBytes((byte) 7);
                        String nick;
                        nick = new String(temp);
                        Logger.log("Nick: " + nick);
                        temp = msg.getBytes((byte) 12);
                        int status = Integer.parseInt(new String(temp));
                        Logger.log("Status: " + status);
                        temp = msg.getBytes((byte) 13);
                        String statusMessage = null;
                        if (temp != null) {
                            statusMessage = new String(temp);;
                            Logger.log("Status Message: " + statusMessage);
                        }
                        int client;
                        try {
                            client = Integer.parseInt(new String(msg.getBytes((byte) 38)));
                        } catch (Exception ex) {
                            client = 1;
                        }
                        byte[] modeField = msg.getBytes((byte) 53);
                        int mode;
                        if (modeField != null) {
                            mode = Integer.parseInt(new String(modeField));
                        } else {
                            mode = 0;
                        }
                        if (mode == 1) {
                            nick = "\u00a3" + nick;
                        }
                        this.listener.onBuddyStatus(nick, status, statusMessage, client);
                    }
                    break;
                }
            case 15 /*
             * Add buddy succesfully
             */: {
                    Logger.log("Add buddy succesfully");
                    // The outer catch turns any failure in this branch into a log entry with no
                    // callback. A missing name, alias, type or group field therefore drops this
                    // one notification without stopping the receiver.
                    try {
                        Buddy buddy = new Buddy();

                        byte[] data = msg.getBytes((byte) 7);

                        try {
                            buddy.name = new String(data, 0, data.length, "UTF-8");
                        } catch (Exception e) {
                            buddy.name = new String(data);
                        }

                        data = msg.getBytes((byte) 22);
                        try {
                            buddy.alias = new String(data, 0, data.length, "UTF-8");
                        } catch (Exception e) {
                            buddy.alias = new String(data);
                        }				                            
		    
		    data = msg.getBytes((byte) 12);
		    try {                                
			// If the type does not parse after UTF-8 decoding, the catch tries the default charset
			// once more. A second failure escapes to the outer catch.
			buddy.type = Integer.parseInt(new String(data, 0, data.length, "UTF-8"));
		    } catch (Exception e) {
			buddy.type = Integer.parseInt(new String(data));
		    }

                        data = msg.getBytes((byte) 38);
                        // Field 38 is optional here; when it is absent the buddy keeps whatever
                        // statusCode the Buddy constructor gives it.
                        if (data != null && data.length > 0) {
                            buddy.statusCode = Integer.parseInt(new String(data));
                        }

                        data = msg.getBytes((byte) 13);
                        // A missing status message makes .length throw a NullPointerException. The
                        // generic catch then turns it into an empty string, so this field never
                        // aborts the branch.
                        try {
                            buddy.statusMessage = new String(data, 0, data.length, "UTF-8");
                        } catch (java.io.UnsupportedEncodingException e) {
                            buddy.statusMessage = new String(data);
                        } catch (Exception e) {
                            buddy.statusMessage = "";
                        }
                        byte[] grp = msg.getBytes((byte) 21);
                        try {
                            buddy.groupName = new String(grp, 0, grp.length, "UTF-8");
                        } catch (Exception e) {
                            buddy.groupName = new String(grp);
                        }

                        this.listener.onBuddyAdded(buddy);
                    } catch (Exception e) {
                        Logger.log(e);
                    }

                    break;
                }
            case 16 /*
             * Remove buddy successfully
             */: {
                    Logger.log("Remove buddy succesfully");
                    byte[] nickField = msg.getBytes((byte) 7);
                    // Mode defaults to 0, and unlike most branches a non-numeric value is
                    // swallowed and left at 0 rather than ending the receiver.
                    byte[] modeField = msg.getBytes((byte) 53);
                    int mode = 0;
                    if (modeField != null) {
                        try {
                            mode = Integer.parseInt(new String(modeField));
                        } catch (Exception ex) {
                        }
                    }

                    try {
                        // The nick field must be present; if it is missing, .length throws and the
                        // exception propagates to run.
                        this.listener.onBuddyRemoved(new String(nickField, 0, nickField.length, "UTF-8"), mode);
                    } catch (java.io.UnsupportedEncodingException z) {
                        this.listener.onBuddyRemoved(new String(nickField), mode);
                        z.printStackTrace();
                    }
                    break;
                }
            case 17 /*
             * Add group succesfully
             */: {
                    Logger.log("Add group succesfully");
                    // The group name in field 21 is required; it is passed to onGroupAdded as
                    // decoded, with no mode handling.
                    byte[] groupField = msg.getBytes((byte) 21);
                    try {
                        this.listener.onGroupAdded(new String(groupField, 0, groupField.length, "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException z) {
                        z.printStackTrace();
                        this.listener.onGroupAdded(new String(groupField));
                    }
                    break;

                }
            case 18 /*
             * Remove group succesfully
             */: {
                    Logger.log("Remove group succesfully");
                    byte[] groupField = msg.getBytes((byte) 21);
                    try {
                        String group = new String(groupField, 0, groupField.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        z.printStackTrace();
                        String group = new String(groupField);
                    }
                    break;
                }
            case 19 /*
             * Move nick to group
             */: {
                    byte[] nickField = msg.getBytes((byte) 7);
                    byte[] groupField = msg.getBytes((byte) 21);

                    Logger.log("Move " + new String(nickField) + " to " + new String(groupField));
                    try {
                        String nick = new String(nickField, 0, nickField.length, "UTF-8");
                        String group = new String(groupField, 0, groupField.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        z.printStackTrace();
                        String nick = new String(nickField);
                        String group = new String(groupField);
                    }

                    break;
                }
            case 20 /*
             * Rename group
             */: {
                    byte[] groupField = msg.getBytes((byte) 21);
                    byte[] newNameField = msg.getBytes((byte) 26);
                    Logger.log("Rename " + new String(groupField) + " to " + new String(newNameField));
                    try {
                        String group = new String(groupField, 0, groupField.length, "UTF-8");
                        String newName = new String(newNameField, 0, newNameField.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        z.printStackTrace();
                        String group = new String(groupField);
                        String newName = new String(newNameField);
                    }
                    break;
                }
            case 22: {
                Logger.log("Accout was logged in by another one");
                // The mode is forwarded unchanged, and defaults to 0 when field 53 is absent.
                byte[] modeField = msg.getBytes((byte) 53);
                if (modeField != null) {
                    int mode = Integer.parseInt(new String(modeField));
                    this.listener.onLoggedInElsewhere(mode);
                } else {
                    this.listener.onLoggedInElsewhere(0);
                }
                break;
            }
            case 38: {
                Logger.log("Receiver answer of image sharing request");
                // Collects every indexed field 7 value until the first missing or empty one. For
                // example, "a" and "b" give onShareAnswer(["a","b"], 0).
                ObjectList recipients = new ObjectList();
                byte[] first = msg.getBytes((byte) 7);
                int i = 0;
                // If the first field 7 is missing or empty, the listener gets a null list and the
                // second argument 1 instead of an empty array.
                if (first != null && first.length > 0) {
                    while (true) {
                        byte[] id = msg.getBytes((byte) 7, i);
                        if (id == null || id.length <= 0) {
                            break;
                        }
                        String nick = null;
                        try {
                            nick = new String(id, 0, id.length, "UTF-8");
                        } catch (java.io.UnsupportedEncodingException z) {
                            nick = new String(id);
                        }
                        recipients.add(nick);
                        i++;
                    }
                    String[] result = new String[recipients.size];
                    for (i = 0; i < result.length; i++) {
                        result[i] = (String) recipients.get(i);
                    }
                    this.listener.onShareAnswer(result, 0);
                } else {
                    this.listener.onShareAnswer((String[]) null, 1);
                }
                break;
            }
            // Commands 26 and 27 are accepted and ignored here. Listing them keeps them out of the
            // default branch, which would report them as unknown.
            case 26: {
                break;
            }
            case 27: {
                break;
            }
            case 25: {
                Logger.log("Change pass success");
                // Nothing is read from the message; the command alone signals success.
                this.listener.onPasswordChanged();
                break;
            }
            case 28: {
                byte[] field;
                try {
                    field = msg.getBytes((byte) 25);
                    String conferenceId = new String(field, 0, field.length, "UTF-8");

                    field = null;
                    field = msg.getBytes((byte) 7);
                    String nick = new String(field, 0, field.length, "UTF-8");

                    field = null;
                } catch (java.io.UnsupportedEncodingException z) {
                    z.printStackTrace();
                    field = msg.getBytes((byte) 25);
                    String conferenceId = new String(field);

                    field = msg.getBytes((byte) 7);
                    String nick = new String(field);

                    field = null;
                }

                break;
            }
            case 29: {
                byte[] nickField = null;
                nickField = msg.getBytes((byte) 7);
                try {
                    byte[] modeField = msg.getBytes((byte) 53);
                    if (modeField != null) {
                        int mode = Integer.parseInt(new String(modeField));
                        String modeText = new String(modeField, 0, modeField.length, "UTF-8");
                        String nick = new String(nickField, 0, nickField.length, "UTF-8");
                    } else {
                        String nick = new String(nickField, 0, nickField.length, "UTF-8");
                    }
                } catch (java.io.UnsupportedEncodingException z) {
                    z.printStackTrace();
                    byte[] modeField = msg.getBytes((byte) 53);
                    if (modeField != null) {
                        int mode = Integer.parseInt(new String(modeField));
                        String modeText = new String(modeField);
                        String nick = new String(nickField);
                    } else {
                        String nick = new String(nickField);
                    }
                }

                break;
            }
            case 30: {
                byte[] nickField = null;
                nickField = msg.getBytes((byte) 7);
                try {
                    byte[] modeField = msg.getBytes((byte) 53);
                    if (modeField != null) {
                        int mode = Integer.parseInt(new String(modeField));
                        String modeText = new String(modeField, 0, modeField.length, "UTF-8");
                        String nick = new String(nickField, 0, nickField.length, "UTF-8");
                    } else {
                        String nick = new String(nickField, 0, nickField.length, "UTF-8");
                    }
                } catch (java.io.UnsupportedEncodingException z) {
                    z.printStackTrace();
                    byte[] modeField = msg.getBytes((byte) 53);
                    if (modeField != null) {
                        int mode = Integer.parseInt(new String(modeField));
                        String modeText = new String(modeField);
                        String nick = new String(nickField);
                    } else {
                        String nick = new String(nickField);
                    }
                }

                break;
            }
            case 31: {
                try {
                    byte[] field = msg.getBytes((byte) 25);
                    String conferenceId = new String(field, 0, field.length, "UTF-8");
                    field = null;
                    field = msg.getBytes((byte) 7);
                    String nick = new String(field, 0, field.length, "UTF-8");
                    field = null;
                    field = msg.getBytes((byte) 8);
                    String text = new String(field, 0, field.length, "UTF-8");
                    field = null;
                    byte[] modeField = msg.getBytes((byte) 53);
                    if (modeField != null) {
                        int mode = Integer.parseInt(new String(modeField));
                    }
                } catch (java.io.UnsupportedEncodingException z) {
                    z.printStackTrace();
                    byte[] field = msg.getBytes((byte) 25);
                    String conferenceId = new String(field);
                    field = msg.getBytes((byte) 7);
                    String nick = new String(field);
                    field = msg.getBytes((byte) 8);
                    String text = new String(field);
                    field = null;
                    byte[] modeField = msg.getBytes((byte) 53);
                    if (modeField != null) {
                        int mode = Integer.parseInt(new String(modeField));
                    }
                }

                break;
            }
            case 32: {
                try {
                    byte[] modeField = msg.getBytes((byte) 53);
                    if (modeField != null) {
                        int mode = Integer.parseInt(new String(modeField));
                        String modeText = new String(modeField, 0, modeField.length, "UTF-8");
                    }
                } catch (java.io.UnsupportedEncodingException z) {
                    z.printStackTrace();
                    byte[] modeField = msg.getBytes((byte) 53);
                    if (modeField != null) {
                        int mode = Integer.parseInt(new String(modeField));
                        String modeText = new String(modeField);
                    }
                }

                break;
            }
            case 35: {
                Logger.log("Show asao infomation......!");
                // Field 31 (type) and field 28 (title) are required, and a missing one throws out
                // to run. The image, text and url are optional.
                byte[] data = msg.getBytes((byte) 31);
                String type = null;
                try {
                    type = new String(data, 0, data.length, "UTF-8");
                } catch (java.io.UnsupportedEncodingException z) {
                    type = new String(data);
                }

                data = msg.getBytes((byte) 23);
                Image image = null;
                // A missing, empty or undecodable image yields null instead of failing the branch,
                // so the page is still shown without a picture.
                if (data != null && data.length != 0) {
                    try {
                        image = Image.createImage(data, 0, data.length);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        image = null;
                    }
                }

                data = msg.getBytes((byte) 28);
                String title = null;
                try {
                    title = new String(data, 0, data.length, "UTF-8");
                } catch (java.io.UnsupportedEncodingException z) {
                    title = new String(data);
                }
                String text = null;
                String url = null;

                data = msg.getBytes((byte) 29);
                if (data != null && data.length != 0) {
                    try {
                        text = new String(data, 0, data.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        text = new String(data);
                    }
                } else {
                    // Text and url default to empty strings rather than null, so showPageForm
                    // never receives null for either.
                    text = "";
                }

                data = msg.getBytes((byte) 30);
                if (data != null && data.length != 0) {
                    try {
                        url = new String(data, 0, data.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        url = new String(data);
                    }
                } else {
                    url = "";
                }

                this.listener.showPageForm(type, title, text, image, url);
                break;

            }
            // Builds two parallel lists in which names[i] and urls[i] come from the same index i.
            case 36: {
                ObjectList nameList = new ObjectList();
                ObjectList urlList = new ObjectList();
                int i = 0;
                // Stops at the first index lacking a name (28,i) or a url (34,i). A name whose url
                // is missing is therefore dropped, and the two lists always stay the same length.
                while (true) {
                    byte[] field = msg.getBytes((byte) 28, i);
                    if (field == null || field.length == 0) {
                        break;
                    }
                    String name = null;
                    String url = null;
                    try {
                        name = new String(field, 0, field.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        name = new String(field);
                    }
                    field = msg.getBytes((byte) 34, i);
                    if (field == null || field.length == 0) {
                        break;
                    }
                    // The url is decoded with the default charset only, unlike the name.
                    url = new String(field);
                    nameList.add(name);
                    urlList.add(url);
                    i++;
                }
                String[] names = new String[nameList.size];
                String[] urls = new String[urlList.size];
                for (i = 0; i < urls.length; i++) {
                    names[i] = (String) nameList.get(i);
                    urls[i] = (String) urlList.get(i);
                }

                this.listener.showGames(names, urls);
                break;
            }
            case 39: {
                byte[] nickField = msg.getBytes((byte) 7);
                String sender = null;
                try {
                    sender = new String(nickField, 0, nickField.length, "UTF-8");
                } catch (java.io.UnsupportedEncodingException z) {
                    sender = new String(nickField);
                }
                byte[] idField = msg.getBytes((byte) 24);
                String imageId = new String(idField);
                byte[] sizeField = msg.getBytes((byte) 37);
                // The size (field 37) must be a decimal integer; a missing or bad value throws and
                // ends the receiver.
                int size = Integer.parseInt(new String(sizeField));
                byte[] urlField = msg.getBytes((byte) 30);
                String url = "";
                if (urlField != null && urlField.length != 0) {
                    url = new String(urlField);
                }
                // A sender equal to ServerConnector.nickname, which is set during login, means
                // this user's own upload finished. Any other sender means an image is being
                // offered to this user.
                if (sender.equals(ServerConnector.nickname)) {
                    Logger.log("Upload image successfully");
                    // The size is divided by 1024 with integer division before it is stored, so
                    // 5000 becomes 4 and anything under 1024 becomes 0. The date is the local time
                    // at which the message was handled.
                    this.listener.addHistory(new ImageInfo(imageId, sender, MainCanvas.formatDate(System.currentTimeMillis()), url, size / 1024));
                } else {
                    Logger.log("You was invite to share a image");
                    // The offer passes the size exactly as received, without the division applied
                    // to the history entry above.
                    this.listener.onImageOffered(sender, imageId, size, url);
                }

                break;
            }
            case 12: {
                Logger.log("Update user profile success");
                this.listener.onProfileUpdated();
                break;
            }
            case 11: {
                Logger.log("Receive user profile");
                String phone = null;
                String nickname = null;
                // Field 22 becomes the nickname and field 4 the phone number. Each falls back to
                // an empty string when missing or empty, so showProfile never receives null.
                byte[] data = msg.getBytes((byte) 22);
                if (data != null && data.length != 0) {
                    try {
                        nickname = new String(data, 0, data.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        nickname = new String(data);
                    }
                } else {
                    nickname = "";
                }
                data = msg.getBytes((byte) 4);
                if (data != null && data.length != 0) {
                    try {
                        phone = new String(data, 0, data.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        phone = new String(data);
                    }
                } else {
                    phone = "";
                }
                this.listener.showProfile(nickname, phone);
                break;
            }
            case 23 /*
             * Download history of an image
             */: {
                    Logger.log("get image list successssssssssssssssssssssssssssssssssssssssss-----------------------------------99999999999999");
                    // The base url in field 30 is required; a missing one throws and ends the
                    // receiver.
                    byte[] baseUrlField = msg.getBytes((byte) 30);

                    String baseUrl = null;
                    try {
                        baseUrl = new String(baseUrlField, 0, baseUrlField.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        baseUrl = new String(baseUrlField);
                    }

                    // The number of field-7 entries sets the list length. Every index below it
                    // must also carry fields 24, 37 and 9, or the parse or length read throws.
                    int count = msg.getCount((byte) 7);
                    ImageInfo[] result = new ImageInfo[count];
                    for (int i = 0; i < count; i++) {
                        byte[] hostField = msg.getBytes((byte) 7, i);
                        String host = null;
                        try {
                            host = new String(hostField, 0, hostField.length, "UTF-8");
                        } catch (java.io.UnsupportedEncodingException z) {
                            host = new String(hostField);
                        }

                        byte[] nameField = msg.getBytes((byte) 24, i);
                        String name = null;
                        try {
                            name = new String(nameField, 0, nameField.length, "UTF-8");
                        } catch (java.io.UnsupportedEncodingException z) {
                            name = new String(nameField);
                        }
                        int size = 0;
                        try {
                            byte[] sizeField = msg.getBytes((byte) 37, i);
                            size = Integer.parseInt(new String(sizeField, 0, sizeField.length, "UTF-8"));
                        } catch (java.io.UnsupportedEncodingException z) {
                            byte[] sizeField = msg.getBytes((byte) 37, i);
                            size = Integer.parseInt(new String(sizeField));
                        }

                        long time = 0;

                        try {
                            byte[] timeField = msg.getBytes((byte) 9, i);
                            time = Long.parseLong(new String(timeField, 0, timeField.length, "UTF-8"));
                        } catch (java.io.UnsupportedEncodingException z) {
                            byte[] timeField = msg.getBytes((byte) 9, i);
                            time = Long.parseLong(new String(timeField));
                        }

                        // The per-image url is left null, and the size is passed as parsed with no
                        // division; the caller receives baseUrl separately.
                        result[i] = new ImageInfo(name, host, MainCanvas.formatDate(time), null, size);
                    }

                    this.listener.showImageList(baseUrl, result);
                    break;

                }

            case 41 /*
             * Download image
             */: {
                    Logger.log("Download image...........");
                    // The raw bytes go to the listener undecoded, and may be null if field 23 is
                    // absent.
                    byte[] data = msg.getBytes((byte) 23);
                    this.listener.showImageBytes(data);
                    break;
                }
            case 3 /*
             * Activate email
             */: {
                    Logger.log("Activate succesfully");
                    break;
                }
            case 33: {
                ObjectList memberList = new ObjectList();
                byte[] field = msg.getBytes((byte) 25);
                try {
                    String conferenceId = new String(field, 0, field.length, "UTF-8");
                } catch (java.io.UnsupportedEncodingException z) {
                    String conferenceId = new String(field);
                    z.printStackTrace();
                }
                int index = 0;
                while ((field = msg.getBytes((byte) 7, index)) != null) {
                    try {
                        memberList.add(new String(field, 0, field.length, "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException z) {
                        memberList.add(new String(field));
                        z.printStackTrace();
                    }
                    index++;
                }
                String[] members = new String[memberList.size];
                for (int i = 0; i < members.length; i++) {
                    members[i] = (String) memberList.get(i);
                }
                byte[] modeField = msg.getBytes((byte) 53);
                if (modeField != null) {
                    int mode = Integer.parseInt(new String(modeField));
                }
                break;
            }
            case 34: {
                    try {
                        byte[] data = msg.getBytes((byte) 4);
                        String phone = new String(data, 0, data.length, "UTF-8");
                        data = null;
                        data = msg.getBytes((byte) 7);
                        String nick = new String(data, 0, data.length, "UTF-8");
                    } catch (Exception z) {
                        byte[] data = msg.getBytes((byte) 4);
                        String phone = new String(data);
                        data = null;
                        data = msg.getBytes((byte) 7);
                        String nick = new String(data);
                        break;
                    }
                    break;
                }

            case 51 /*
             * Share image
             */: {
                    // The image id in field 24 is required; a missing one makes the String
                    // constructor throw.
                    String imageId = new String(msg.getBytes((byte) 24));
                    // The one-shot smsAfterSave flag decides whether this save result triggers
                    // sendImageBySms or onImageSaved.
                    if (ServerConnector.smsAfterSave) {
                        this.listener.sendImageBySms(imageId);
                    } else {
                        this.listener.onImageSaved(imageId);
                    }
                    // Reset after every save response, so a request to send by SMS applies to only
                    // the next save.
                    ServerConnector.smsAfterSave = false;
                    break;
                }
            case 80 /*
             * Register a temporary nick
             */: {
                    Logger.log("Register a temporary nick success");
                    byte[] nick = msg.getBytes((byte) 7);
                    try {
                        String name = new String(nick, 0, nick.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        String name = new String(nick);
                    }
                    break;
                }
            case 89 /*
             * Delete a temporary nick
             */: {
                    Logger.log("Delete temporary nick success");
                    break;
                }
            case 81 /*
             * Receive list of public room
             */: {
                    Logger.log("Receive list of public room");
                    ObjectList rooms = new ObjectList();
                    int index = 0;
                    // Each pass reads one room at the current index. Fields 100 to 103 are
                    // required, and 104 (description) is optional.
                    while (true) {
                        ConnectionSettings room = new ConnectionSettings();
                        try {
                            byte[] data = msg.getBytes((byte) 100, index);
                            // Any missing required field ends the list. The room being filled at
                            // that moment is never added, because the break skips rooms.add.
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            room.id = new String(data, 0, data.length, "UTF-8");

                            data = msg.getBytes((byte) 101, index);
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            room.name = new String(data, 0, data.length, "UTF-8");

                            data = msg.getBytes((byte) 102, index);
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            // Fields 102 and 103 must be decimal integers; a bad value throws and
                            // ends the receiver.
                            int memberCount = Integer.parseInt(new String(data));

                            data = msg.getBytes((byte) 103, index);
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            int maxMembers = Integer.parseInt(new String(data));

                            data = msg.getBytes((byte) 104, index);
                            if (data != null && data.length > 0) {
                                room.description = new String(data, 0, data.length, "UTF-8");
                            }
                        } catch (java.io.UnsupportedEncodingException z) {
                            byte[] data = msg.getBytes((byte) 100, index);
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            room.id = new String(data);

                            data = msg.getBytes((byte) 101, index);
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            room.name = new String(data);

                            data = msg.getBytes((byte) 102, index);
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            int memberCount = Integer.parseInt(new String(data));

                            data = msg.getBytes((byte) 103, index);
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            int maxMembers = Integer.parseInt(new String(data));

                            data = msg.getBytes((byte) 104, index);
                            if (data != null && data.length > 0) {
                                room.description = new String(data);
                            }
                        }
                        rooms.add(room);
                        index++;
                    }
                    this.listener.showRooms(rooms);
                    break;
                }
            case 83 /*
             * Inform status of a public room
             */: {
                    Logger.log("update status of public room");
                    try {
                        byte[] nameField = msg.getBytes((byte) 100);
                        String name = new String(nameField, 0, nameField.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        byte[] nameField = msg.getBytes((byte) 100);
                        String name = new String(nameField);
                    }
                    byte[] status = msg.getBytes((byte) 103);
                    int roomStatus = Integer.parseInt(new String(status));
                    break;
                }
            case 84 /*
             * Inform when a room member changes status
             */: {
                    Logger.log("update status of room member");
                    // Defaults apply when fields are missing: the status message becomes an empty
                    // string, and the status code stays 1 when field 38 is absent. A present but
                    // non-numeric code still throws.
                    String nick = null, statusMessage = null;
                    int statusCode = 1;
                    try {
                        byte[] field = msg.getBytes((byte) 7);
                        nick = new String(field, 0, field.length, "UTF-8");
                        field = msg.getBytes((byte) 13); // status_message=13
                        if (field != null && field.length > 0) {
                            statusMessage = new String(field, 0, field.length, "UTF-8");
                        } else {
                            statusMessage = "";
                        }
                        field = msg.getBytes((byte) 38);
                        if (field != null) {
                            statusCode = Integer.parseInt(new String(field));
                        }
                    } catch (java.io.UnsupportedEncodingException z) {
                        byte[] field = msg.getBytes((byte) 7);
                        nick = new String(field);
                        field = msg.getBytes((byte) 13); // status_message=13 
                        if (field != null && field.length > 0) {
                            statusMessage = new String(field);
                        } else {
                            statusMessage = "";
                        }
                        field = msg.getBytes((byte) 38);
                        if (field != null) {
                            statusCode = Integer.parseInt(new String(field));
                        }
                    }

                    this.listener.onRoomMemberStatus(nick, statusMessage, statusCode);
                    break;
                }
            case 85 /*
             * Join a public room
             */: {
                    Logger.log("join a room success");
                    ObjectList members = new ObjectList();
                    int index = 0;
                    // The room name in field 100 is decoded with the default charset only, and
                    // must be present.
                    byte[] data = msg.getBytes((byte) 100);
                    String roomName = new String(data);
                    // One member per indexed field 7, stopping at the first missing or empty nick.
                    while (true) {
                        ItemInfo member = new ItemInfo();
                        byte[] field;
                        int statusCode;
                        try {
                            data = msg.getBytes((byte) 7, index); //nickname=7
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            member.name = new String(data, 0, data.length, "UTF-8");
                            // The status message and status code are fetched with the
                            // four-argument getBytes overload, using the member's index. An absent
                            // status message leaves member.statusMessage untouched.
                            field = msg.getBytes((byte) 13, 0, (byte) 7, index); // status_message=13
                            if (field != null && field.length > 0) {
                                member.statusMessage = new String(field, 0, field.length, "UTF-8");
                            }
                            field = msg.getBytes((byte) 38, 0, (byte) 7, index);

                            // An unparsable or missing status code becomes 1 for this member
                            // instead of aborting the join list.
                            try {
                                statusCode = Integer.parseInt(new String(field));
                            } catch (Exception ex) {
                                statusCode = 1;
                            }
                            member.statusCode = statusCode;
                        } catch (java.io.UnsupportedEncodingException z) {
                            data = msg.getBytes((byte) 7, index); //nickname=7
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            member.name = new String(data);
                            field = msg.getBytes((byte) 13, 0, (byte) 7, index); // status_message=13
                            if (field != null && field.length > 0) {
                                member.statusMessage = new String(field);
                            }
                            field = msg.getBytes((byte) 38, 0, (byte) 7, index);

                            try {
                                statusCode = Integer.parseInt(new String(field));
                            } catch (Exception ex) {
                                statusCode = 1;
                            }
                            member.statusCode = statusCode;
                        }



                        members.add(member);
                        index++;
                    }
                    this.listener.onRoomJoined(roomName, members);

                    break;
                }
            case 86 /*
             * Leave a public room
             */: {
                    Logger.log("quit a room success");
                    // The leaving member's nick in field 7 is required; the listener is called
                    // from whichever decode path succeeds.
                    byte[] data = msg.getBytes((byte) 7); //nickname=7
                    try {
                        String nick = new String(data, 0, data.length, "UTF-8");
                        this.listener.onRoomMemberLeft(nick);
                    } catch (java.io.UnsupportedEncodingException z) {
                        String nick = new String(data);
                        this.listener.onRoomMemberLeft(nick);
                    }
                    break;
                }
            case 87: {
                Logger.log("receive a message in public room");
                try {
                    byte[] data = msg.getBytes((byte) 7);
                    String nick = new String(data, 0, data.length, "UTF-8");
                    data = null;
                    data = msg.getBytes((byte) 8);
                    String text = new String(data, 0, data.length, "UTF-8");
                    data = null;
                } catch (java.io.UnsupportedEncodingException z) {
                    byte[] data = msg.getBytes((byte) 7);
                    String nick = new String(data);
                    data = null;
                    data = msg.getBytes((byte) 8);
                    String text = new String(data);
                    data = null;
                }
                break;
            }
            // Unknown commands are printed to MultiME.out and dropped; the receiver carries on
            // with the next message.
            default: { //not processed handler
                MultiME.out.println("Unknow command code: " + msg.command);
                break;
            }
        }
    }

    /**
     * Makes the same MultiME.classLoaded call, with the same key, as the static initializer.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("eg");
    }

    public static void staticSuperCleaningRoutine() {}
}
