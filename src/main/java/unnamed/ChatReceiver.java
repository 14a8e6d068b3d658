package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class ChatReceiver implements ClientCallbacks, Runnable {
    public PageController listener;
    private PacketReader reader;
    private boolean running = true;

    static {
        MultiME.classLoaded("eg");
    }

    public ChatReceiver(InputStream is) {
        this.reader = new PacketReader(is);
        this.running = true;
        new Thread(this).start();
    }

    private Message2 readPacket() throws IOException {
        Message2 messageref = reader.readMessage();
        return messageref;
    }

    public final void stop() throws IOException {
        running = false;
        if (reader != null)
            reader.close();
    }

    public final void run() {
        Message2 msg;
        while (running) {
            try {
                msg = readPacket();
                processPacket(msg);
            } catch (Exception e) {
                Logger.log("Chat Receiver Exception: ");
                Logger.log(e);
                e.printStackTrace();
                if (ServerConnector.getInstance().connectionState == 2) {
                    try {
                        running = false;
                        this.listener.handleError(e);
                        if (e instanceof IOException) {
                            this.stop();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    ServerConnector.disconnect();
                }

                break;
            }
        }
        Logger.log("Close processor....");
    }

    private void processPacket(Message2 msg) {
        Logger.log("Packet with command code: " + msg.command);
        if (msg == null) {
            Logger.log("Packet is null");
            return;
        }
        if (this.listener == null) {
            Logger.log("Null Chat listener!!!");
            return;
        }
        switch (msg.command) {
            case 2: {
                Logger.log("Register successfully");
                this.listener.onRegistered();
                break;
            }
            case 0: {
                Logger.log("Get a fail service");

                byte[] code = msg.getBytes((byte) 0);
                byte[] msgContent = msg.getBytes((byte) 8);
                String msgText = null;
                if (msgContent != null) {
                    try {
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
                byte[] img = msg.getBytes((byte) 1);
                Image image = Image.createImage(img, 0, img.length);
                this.listener.onRegistrationImage(image);
                break;

            }
            case 4: {
                Logger.log("Login successfully!");
                ServerConnector.nickname = ServerConnector.loginName;
                Packet[] data = msg.packets;

                Logger.log("Input data:::::::::::::::::::");

                Logger.log("Num of key-value couple: " + data.length);

                Vector buddy_list = new Vector();
                String display_name = null;
                int i = 0;
                if (data.length > 0 && data[0].type == 30) {
                    display_name = new String(data[0].data);
                    i++;
                }
                while (i < data.length) {
                    Logger.log("BIGGGGGGGGG Loop");
                    try {
                        if (data[i].type == 21) {
                            //Group
                            BuddyGroup cgroup = new BuddyGroup();
                            try {
                                cgroup.name = new String(data[i].data, 0, data[i].data.length, "UTF-8");
                            } catch (Exception e) {
                                cgroup.name = new String(data[i].data);
                            }
                            Logger.log("Group name:" + cgroup.name);
                            cgroup.type = 0;
                            cgroup.expanded = true;
                            i++;
                            while (i < data.length && data[i].type != 21) {
                                boolean hasCommandData = false;
                                Buddy cmember = new Buddy();
                                if (i < data.length && data[i].type == 7) {
                                    try {
                                        cmember.name = new String(data[i].data, 0, data[i].data.length, "UTF-8");
                                    } catch (Exception e) {
                                        cmember.name = new String(data[i].data);
                                    }
                                    i++;
                                    hasCommandData = true;
                                }

                                if (i < data.length && data[i].type == 22) {
                                    try {
                                        cmember.alias = new String(data[i].data, 0, data[i].data.length, "UTF-8");
                                    } catch (Exception e) {
                                        cmember.alias = new String(data[i].data);
                                    }
                                    i++;
                                    hasCommandData = true;
                                }
                                if (i < data.length && data[i].type == 4) {
                                    String email = new String(data[i].data);
                                    i++;
                                    hasCommandData = true;
                                }

                                if (i < data.length && data[i].type == 12) {
                                    cmember.type = Integer.parseInt(new String(data[i].data));
                                    i++;
                                    hasCommandData = true;
                                }

                                if (i < data.length && data[i].type == 13) {
                                    byte[] newStatus = data[i].data;

                                    try {
                                        cmember.statusMessage = new String(newStatus, 0, newStatus.length, "UTF-8");
                                    } catch (java.io.UnsupportedEncodingException z) {
                                        cmember.statusMessage = new String(newStatus);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    i++;
                                    hasCommandData = true;
                                }

                                if (i < data.length && data[i].type == 38) {
                                    try {
                                        cmember.statusCode = Integer.parseInt(new String(data[i].data));
                                    } catch (Exception e) {
                                        cmember.statusCode = 1;
                                    }
                                    i++;
                                    hasCommandData = true;
                                }
                                if (!hasCommandData) {
                                    break;
                                } else {
                                    cgroup.add(cmember);
                                    continue;
                                }
                            }
                            buddy_list.addElement(cgroup);
                            i--;
                        }
                        i++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("Login error: " + e);
                    }
                }
                BuddyGroup[] input = new BuddyGroup[buddy_list.size()];
                for (int j = 0; j < input.length; j++) {
                    input[j] = (BuddyGroup) buddy_list.elementAt(j);
                }
                Logger.log("Receive login information success " + display_name);
                String temp_display_name = null;
                byte[] altName = msg.getBytes((byte) 5);
                if (altName != null) {
                    try {
                        temp_display_name = new String(altName, 0, altName.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException e) {
                        temp_display_name = new String(altName);
                    }
                }

                byte[] data1 = null;
                data1 = msg.getBytes((byte) 53);
                if (data1 != null) {
                    int confirm = Integer.parseInt(new String(data1));
                    if (confirm == 1) {
                        for (int j = 0; j < input.length; j++) {
                            for (int k = 0; k < input[j].buddies.length; k++) {
                                input[j].buddies[k].name = "\u00a3" + input[j].buddies[k].name;
                            }
                        }
                    }
                    this.listener.onLoggedIn(display_name, input, confirm);
                } else {
                    this.listener.onLoggedIn(display_name, input, 0);
                }

                Logger.log("Show login information success");
                break;
            }
            case 5: {
                Logger.log("Log out success");
                byte[] friend = msg.getBytes((byte) 53);
                if (friend != null) {
                    int has_friend = Integer.parseInt(new String(friend));
                }
                break;
            }
            case 48: {
                int buddyCount = msg.getCount((byte) 7);
                if (buddyCount > 0) {
                    Packet[] pk = msg.packets;
                    Buddy[] result = new Buddy[buddyCount];
                    int cntr = 0;
                    int i = 0;
                    Buddy current = null;
                    while (i < buddyCount * 2) {
                        byte command = pk[i].type;
                        String args = null;
                        try {
                            args = new String(pk[i].data, 0, pk[i].data.length, "UTF-8");
                        } catch (Exception ex) {
                            args = new String(pk[i].data);
                        }
                        if (command == 7) {
                            if (current == null) {
                                current = new Buddy(args);
                            } else if (current.name == null) {
                                current.name = args;
                                result[cntr] = current;
                                current = null;
                                cntr++;
                            }
                        } else if (command == 22) {
                            if (current == null) {
                                current = new Buddy();
                                current.alias = args;
                            } else if (current.alias == null) {
                                current.alias = args;
                                result[cntr] = current;
                                current = null;
                                cntr++;
                            }
                        }
                        i++;
                    }
                    if (this.listener != null) {
                        byte[] flag = msg.getBytes((byte) 53);
                        if (flag != null) {
                            int flag_int = Integer.parseInt(new String(flag));
                            this.listener.onYahooAliases(result, flag_int);
                        } else {
                            this.listener.onYahooAliases(result, 0);
                        }
                    }
                }
                break;
            }
            case 6: {
                Logger.log("Get offline messages");
                Vector offliner_infomation = new Vector();
                int i = 0;
                while (true) {
                    String before = null;
                    String after = null;
                    String flag = null;
                    BuddyInfo human = new BuddyInfo();
                    try {
                        try {
                            byte[] temp = msg.getBytes((byte) 7, i);
                            before = new String(temp, 0, temp.length, "UTF-8");
                            temp = msg.getBytes((byte) 8, i);
                            after = new String(temp, 0, temp.length, "UTF-8");
                            temp = msg.getBytes((byte) 9, i);
                            flag = new String(temp, 0, temp.length, "UTF-8");
                        } catch (java.io.UnsupportedEncodingException z) {
                            byte[] temp = msg.getBytes((byte) 7, i);
                            before = new String(temp);
                            temp = msg.getBytes((byte) 8, i);
                            after = new String(temp);
                            temp = msg.getBytes((byte) 9, i);
                            flag = new String(temp);
                        }
                        human.nick = before;
                        human.text = after;
                        human.timestamp = Long.parseLong(flag);
                        offliner_infomation.addElement(human);
                        i++;
                    } catch (Exception ex) {
                        break;
                    }
                }
                BuddyInfo[] offlines = new BuddyInfo[offliner_infomation.size()];
                for (int j = 0; j < offlines.length; j++) {
                    offlines[j] = (BuddyInfo) offliner_infomation.elementAt(j);
                }
                byte[] data1 = null;
                data1 = msg.getBytes((byte) 53);
                if (data1 != null) {
                    int int1 = Integer.parseInt(new String(data1));
                    boolean result = (int1 == 1);
                    if (result) {
                        for (int j = 0; j < offlines.length; j++) {
                            offlines[j].nick = "\u00a3" + offlines[j].nick;
                        }
                    }
                    this.listener.onOfflineMessages(offlines, int1);
                } else {
                    this.listener.onOfflineMessages(offlines, 0);
                }
                break;
            }

            case 14: {
                Logger.log("Receive new message");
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
                byte[] data1 = msg.getBytes((byte) 53);
                if (data1 != null) {
                    int int1 = Integer.parseInt(new String(data1));
                    boolean result = (int1 == 1);
                    if (result) {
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
                        byte[] temp = msg.getBytes((byte) 7);
                        String nick;
                        nick = new String(temp, 0, temp.length, "UTF-8");
                        Logger.log("Nick: " + nick);
                        if (nick.equals(MainCanvas.loginNick)) {
                            break;
                        }
                        temp = msg.getBytes((byte) 12);
                        int status = Integer.parseInt(new String(temp));
                        Logger.log("Status: " + status);
                        temp = msg.getBytes((byte) 13);
                        String status_text = null;
                        if (temp != null) {
                            status_text = new String(temp, 0, temp.length, "UTF-8");;
                            Logger.log("Status Message: " + status_text);
                        }
                        byte[] client_info = msg.getBytes((byte) 38);
                        int client;
                        try {
                            client = Integer.parseInt(new String(client_info));
                        } catch (Exception ex) {
                            client = 1;
                        }
                        byte[] friend_status = msg.getBytes((byte) 53);
                        int has_friend;
                        if (friend_status != null) {
                            has_friend = Integer.parseInt(new String(friend_status));
                        } else {
                            has_friend = 0;
                        }
                        if (has_friend == 1) {
                            nick = "\u00a3" + nick;
                        }
                        this.listener.onBuddyStatus(nick, status, status_text, client);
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
                        String status_text = null;
                        if (temp != null) {
                            status_text = new String(temp);;
                            Logger.log("Status Message: " + status_text);
                        }
                        int client;
                        try {
                            client = Integer.parseInt(new String(msg.getBytes((byte) 38)));
                        } catch (Exception ex) {
                            client = 1;
                        }
                        byte[] client_info = msg.getBytes((byte) 53);
                        int has_friend;
                        if (client_info != null) {
                            has_friend = Integer.parseInt(new String(client_info));
                        } else {
                            has_friend = 0;
                        }
                        if (has_friend == 1) {
                            nick = "\u00a3" + nick;
                        }
                        this.listener.onBuddyStatus(nick, status, status_text, client);
                    }
                    break;
                }
            case 15 /*
             * Add buddy succesfully
             */: {
                    Logger.log("Add buddy succesfully");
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
			buddy.type = Integer.parseInt(new String(data, 0, data.length, "UTF-8"));
		    } catch (Exception e) {
			buddy.type = Integer.parseInt(new String(data));
		    }

                        data = msg.getBytes((byte) 38);
                        if (data != null && data.length > 0) {
                            buddy.statusCode = Integer.parseInt(new String(data));
                        }

                        data = msg.getBytes((byte) 13);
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
                    byte[] data1 = msg.getBytes((byte) 7);
                    byte[] status = msg.getBytes((byte) 53);
                    int int1 = 0;
                    if (status != null) {
                        try {
                            int1 = Integer.parseInt(new String(status));
                        } catch (Exception ex) {
                        }
                    }

                    try {
                        this.listener.onBuddyRemoved(new String(data1, 0, data1.length, "UTF-8"), int1);
                    } catch (java.io.UnsupportedEncodingException z) {
                        this.listener.onBuddyRemoved(new String(data1), int1);
                        z.printStackTrace();
                    }
                    break;
                }
            case 17 /*
             * Add group succesfully
             */: {
                    Logger.log("Add group succesfully");
                    byte[] data1 = msg.getBytes((byte) 21);
                    try {
                        this.listener.onGroupAdded(new String(data1, 0, data1.length, "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException z) {
                        z.printStackTrace();
                        this.listener.onGroupAdded(new String(data1));
                    }
                    break;

                }
            case 18 /*
             * Remove group succesfully
             */: {
                    Logger.log("Remove group succesfully");
                    byte[] data1 = msg.getBytes((byte) 21);
                    try {
                        String grp = new String(data1, 0, data1.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        z.printStackTrace();
                        String grp = new String(data1);
                    }
                    break;
                }
            case 19 /*
             * Move nick to group
             */: {
                    byte[] data1 = msg.getBytes((byte) 7);
                    byte[] data2 = msg.getBytes((byte) 21);

                    Logger.log("Move " + new String(data1) + " to " + new String(data2));
                    try {
                        String client_boolean = new String(data1, 0, data1.length, "UTF-8");
                        String client_info = new String(data2, 0, data2.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        z.printStackTrace();
                        String client_boolean = new String(data1);
                        String client_info = new String(data2);
                    }

                    break;
                }
            case 20 /*
             * Rename group
             */: {
                    byte[] data1 = msg.getBytes((byte) 21);
                    byte[] new_name = msg.getBytes((byte) 26);
                    Logger.log("Rename " + new String(data1) + " to " + new String(new_name));
                    try {
                        String grp = new String(data1, 0, data1.length, "UTF-8");
                        String n_name = new String(new_name, 0, new_name.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        z.printStackTrace();
                        String grp = new String(data1);
                        String n_name = new String(new_name);
                    }
                    break;
                }
            case 22: {
                Logger.log("Accout was logged in by another one");
                byte[] friend_status = msg.getBytes((byte) 53);
                if (friend_status != null) {
                    int has_friend = Integer.parseInt(new String(friend_status));
                    this.listener.onLoggedInElsewhere(has_friend);
                } else {
                    this.listener.onLoggedInElsewhere(0);
                }
                break;
            }
            case 38: {
                Logger.log("Receiver answer of image sharing request");
                ObjectList who = new ObjectList();
                byte[] client_info = msg.getBytes((byte) 7);
                int i = 0;
                if (client_info != null && client_info.length > 0) {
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
                        who.add(nick);
                        i++;
                    }
                    String[] result = new String[who.size];
                    for (i = 0; i < result.length; i++) {
                        result[i] = (String) who.get(i);
                    }
                    this.listener.onShareAnswer(result, 0);
                } else {
                    this.listener.onShareAnswer((String[]) null, 1);
                }
                break;
            }
            case 26: {
                break;
            }
            case 27: {
                break;
            }
            case 25: {
                Logger.log("Change pass success");
                this.listener.onPasswordChanged();
                break;
            }
            case 28: {
                byte[] data1;
                try {
                    data1 = msg.getBytes((byte) 25);
                    String group_name = new String(data1, 0, data1.length, "UTF-8");

                    data1 = null;
                    data1 = msg.getBytes((byte) 7);
                    String from_user = new String(data1, 0, data1.length, "UTF-8");

                    data1 = null;
                } catch (java.io.UnsupportedEncodingException z) {
                    z.printStackTrace();
                    data1 = msg.getBytes((byte) 25);
                    String group_name = new String(data1);

                    data1 = msg.getBytes((byte) 7);
                    String from_user = new String(data1);

                    data1 = null;
                }

                break;
            }
            case 29: {
                byte[] data1 = null;
                data1 = msg.getBytes((byte) 7);
                try {
                    byte[] client_info = msg.getBytes((byte) 53);
                    if (client_info != null) {
                        int has_friend = Integer.parseInt(new String(client_info));
                        String info = new String(client_info, 0, client_info.length, "UTF-8");
                        String nick = new String(data1, 0, data1.length, "UTF-8");
                    } else {
                        String nick = new String(data1, 0, data1.length, "UTF-8");
                    }
                } catch (java.io.UnsupportedEncodingException z) {
                    z.printStackTrace();
                    byte[] client_info = msg.getBytes((byte) 53);
                    if (client_info != null) {
                        int has_friend = Integer.parseInt(new String(client_info));
                        String info = new String(client_info);
                        String nick = new String(data1);
                    } else {
                        String nick = new String(data1);
                    }
                }

                break;
            }
            case 30: {
                byte[] data1 = null;
                data1 = msg.getBytes((byte) 7);
                try {
                    byte[] client_info = msg.getBytes((byte) 53);
                    if (client_info != null) {
                        int has_friend = Integer.parseInt(new String(client_info));
                        String info = new String(client_info, 0, client_info.length, "UTF-8");
                        String nick = new String(data1, 0, data1.length, "UTF-8");
                    } else {
                        String nick = new String(data1, 0, data1.length, "UTF-8");
                    }
                } catch (java.io.UnsupportedEncodingException z) {
                    z.printStackTrace();
                    byte[] client_info = msg.getBytes((byte) 53);
                    if (client_info != null) {
                        int has_friend = Integer.parseInt(new String(client_info));
                        String info = new String(client_info);
                        String nick = new String(data1);
                    } else {
                        String nick = new String(data1);
                    }
                }

                break;
            }
            case 31: {
                try {
                    byte[] room = msg.getBytes((byte) 25);
                    String room_name = new String(room, 0, room.length, "UTF-8");
                    room = null;
                    room = msg.getBytes((byte) 7);
                    String room_id = new String(room, 0, room.length, "UTF-8");
                    room = null;
                    room = msg.getBytes((byte) 8);
                    String description = new String(room, 0, room.length, "UTF-8");
                    room = null;
                    byte[] client_info = msg.getBytes((byte) 53);
                    if (client_info != null) {
                        int has_friend = Integer.parseInt(new String(client_info));
                    }
                } catch (java.io.UnsupportedEncodingException z) {
                    z.printStackTrace();
                    byte[] room = msg.getBytes((byte) 25);
                    String room_name = new String(room);
                    room = msg.getBytes((byte) 7);
                    String room_id = new String(room);
                    room = msg.getBytes((byte) 8);
                    String description = new String(room);
                    room = null;
                    byte[] client_info = msg.getBytes((byte) 53);
                    if (client_info != null) {
                        int has_friend = Integer.parseInt(new String(client_info));
                    }
                }

                break;
            }
            case 32: {
                try {
                    byte[] client_info = msg.getBytes((byte) 53);
                    if (client_info != null) {
                        int has_friend = Integer.parseInt(new String(client_info));
                        String info = new String(client_info, 0, client_info.length, "UTF-8");
                    }
                } catch (java.io.UnsupportedEncodingException z) {
                    z.printStackTrace();
                    byte[] client_info = msg.getBytes((byte) 53);
                    if (client_info != null) {
                        int has_friend = Integer.parseInt(new String(client_info));
                        String info = new String(client_info);
                    }
                }

                break;
            }
            case 35: {
                Logger.log("Show asao infomation......!");
                byte[] data = msg.getBytes((byte) 31);
                String groupName = null;
                try {
                    groupName = new String(data, 0, data.length, "UTF-8");
                } catch (java.io.UnsupportedEncodingException z) {
                    groupName = new String(data);
                }

                data = msg.getBytes((byte) 23);
                Image icon = null;
                if (data != null && data.length != 0) {
                    try {
                        icon = Image.createImage(data, 0, data.length);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        icon = null;
                    }
                }

                data = msg.getBytes((byte) 28);
                String attr_box = null;
                try {
                    attr_box = new String(data, 0, data.length, "UTF-8");
                } catch (java.io.UnsupportedEncodingException z) {
                    attr_box = new String(data);
                }
                String att_type = null;
                String content_type = null;

                data = msg.getBytes((byte) 29);
                if (data != null && data.length != 0) {
                    try {
                        att_type = new String(data, 0, data.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        att_type = new String(data);
                    }
                } else {
                    att_type = "";
                }

                data = msg.getBytes((byte) 30);
                if (data != null && data.length != 0) {
                    try {
                        content_type = new String(data, 0, data.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        content_type = new String(data);
                    }
                } else {
                    content_type = "";
                }

                this.listener.showPageForm(groupName, attr_box, att_type, icon, content_type);
                break;

            }
            case 36: {
                ObjectList att_list = new ObjectList();
                ObjectList val_list = new ObjectList();
                int i = 0;
                while (true) {
                    byte[] data1 = msg.getBytes((byte) 28, i);
                    if (data1 == null || data1.length == 0) {
                        break;
                    }
                    String key = null;
                    String val = null;
                    try {
                        key = new String(data1, 0, data1.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        key = new String(data1);
                    }
                    data1 = msg.getBytes((byte) 34, i);
                    if (data1 == null || data1.length == 0) {
                        break;
                    }
                    val = new String(data1);
                    att_list.add(key);
                    val_list.add(val);
                    i++;
                }
                String[] atts = new String[att_list.size];
                String[] vals = new String[val_list.size];
                for (i = 0; i < vals.length; i++) {
                    atts[i] = (String) att_list.get(i);
                    vals[i] = (String) val_list.get(i);
                }

                this.listener.showGames(atts, vals);
                break;
            }
            case 39: {
                byte[] data1 = msg.getBytes((byte) 7);
                String hostNick = null;
                try {
                    hostNick = new String(data1, 0, data1.length, "UTF-8");
                } catch (java.io.UnsupportedEncodingException z) {
                    hostNick = new String(data1);
                }
                byte[] data2 = msg.getBytes((byte) 24);
                String upload_name = new String(data2);
                byte[] data3 = msg.getBytes((byte) 37);
                int upload_size = Integer.parseInt(new String(data3));
                byte[] data4 = msg.getBytes((byte) 30);
                String upload_id = "";
                if (data4 != null && data4.length != 0) {
                    upload_id = new String(data4);
                }
                if (hostNick.equals(ServerConnector.nickname)) {
                    Logger.log("Upload image successfully");
                    this.listener.addHistory(new ImageInfo(upload_name, hostNick, MainCanvas.formatDate(System.currentTimeMillis()), upload_id, upload_size / 1024));
                } else {
                    Logger.log("You was invite to share a image");
                    this.listener.onImageOffered(hostNick, upload_name, upload_size, upload_id);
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
                String pass = null;
                String lastName = null;
                byte[] data = msg.getBytes((byte) 22);
                if (data != null && data.length != 0) {
                    try {
                        lastName = new String(data, 0, data.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        lastName = new String(data);
                    }
                } else {
                    lastName = "";
                }
                data = msg.getBytes((byte) 4);
                if (data != null && data.length != 0) {
                    try {
                        pass = new String(data, 0, data.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        pass = new String(data);
                    }
                } else {
                    pass = "";
                }
                this.listener.showProfile(lastName, pass);
                break;
            }
            case 23 /*
             * Download history of an image
             */: {
                    Logger.log("get image list successssssssssssssssssssssssssssssssssssssssss-----------------------------------99999999999999");
                    byte[] list_name = msg.getBytes((byte) 30);

                    String name = null;
                    try {
                        name = new String(list_name, 0, list_name.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        name = new String(list_name);
                    }

                    int size = msg.getCount((byte) 7);
                    ImageInfo[] result = new ImageInfo[size];
                    for (int i = 0; i < size; i++) {
                        byte[] host = msg.getBytes((byte) 7, i);
                        String _host = null;
                        try {
                            _host = new String(host, 0, host.length, "UTF-8");
                        } catch (java.io.UnsupportedEncodingException z) {
                            _host = new String(host);
                        }

                        byte[] image_name = msg.getBytes((byte) 24, i);
                        String _image_name = null;
                        try {
                            _image_name = new String(image_name, 0, image_name.length, "UTF-8");
                        } catch (java.io.UnsupportedEncodingException z) {
                            _image_name = new String(image_name);
                        }
                        int _image_size = 0;
                        try {
                            byte[] image_size = msg.getBytes((byte) 37, i);
                            _image_size = Integer.parseInt(new String(image_size, 0, image_size.length, "UTF-8"));
                        } catch (java.io.UnsupportedEncodingException z) {
                            byte[] image_size = msg.getBytes((byte) 37, i);
                            _image_size = Integer.parseInt(new String(image_size));
                        }

                        long _upload_time = 0;

                        try {
                            byte[] upload_time = msg.getBytes((byte) 9, i);
                            _upload_time = Long.parseLong(new String(upload_time, 0, upload_time.length, "UTF-8"));
                        } catch (java.io.UnsupportedEncodingException z) {
                            byte[] upload_time = msg.getBytes((byte) 9, i);
                            _upload_time = Long.parseLong(new String(upload_time));
                        }

                        result[i] = new ImageInfo(_image_name, _host, MainCanvas.formatDate(_upload_time), null, _image_size);
                    }

                    this.listener.showImageList(name, result);
                    break;

                }

            case 41 /*
             * Download image
             */: {
                    Logger.log("Download image...........");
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
                ObjectList offers = new ObjectList();
                byte[] offerType = msg.getBytes((byte) 25);
                try {
                    String battle = new String(offerType, 0, offerType.length, "UTF-8");
                } catch (java.io.UnsupportedEncodingException z) {
                    String battle = new String(offerType);
                    z.printStackTrace();
                }
                int currentOffer = 0;
                while ((offerType = msg.getBytes((byte) 7, currentOffer)) != null) {
                    try {
                        offers.add(new String(offerType, 0, offerType.length, "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException z) {
                        offers.add(new String(offerType));
                        z.printStackTrace();
                    }
                    currentOffer++;
                }
                String[] allOffers = new String[offers.size];
                for (int i = 0; i < allOffers.length; i++) {
                    allOffers[i] = (String) offers.get(i);
                }
                byte[] client_info = msg.getBytes((byte) 53);
                if (client_info != null) {
                    int has_friend = Integer.parseInt(new String(client_info));
                }
                break;
            }
            case 34: {
                    try {
                        byte[] data = msg.getBytes((byte) 4);
                        String operator = new String(data, 0, data.length, "UTF-8");
                        data = null;
                        data = msg.getBytes((byte) 7);
                        String command = new String(data, 0, data.length, "UTF-8");
                    } catch (Exception z) {
                        byte[] data = msg.getBytes((byte) 4);
                        String operator = new String(data);
                        data = null;
                        data = msg.getBytes((byte) 7);
                        String command = new String(data);
                        break;
                    }
                    break;
                }

            case 51 /*
             * Share image
             */: {
                    String upload_id = new String(msg.getBytes((byte) 24));
                    if (ServerConnector.smsAfterSave) {
                        this.listener.sendImageBySms(upload_id);
                    } else {
                        this.listener.onImageSaved(upload_id);
                    }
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
                    while (true) {
                        ConnectionSettings room = new ConnectionSettings();
                        try {
                            byte[] data = msg.getBytes((byte) 100, index);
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
                            int status = Integer.parseInt(new String(data));

                            data = msg.getBytes((byte) 103, index);
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            int maxclient = Integer.parseInt(new String(data));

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
                            int status = Integer.parseInt(new String(data));

                            data = msg.getBytes((byte) 103, index);
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            int maxclient = Integer.parseInt(new String(data));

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
                        byte[] room_name = msg.getBytes((byte) 100);
                        String name = new String(room_name, 0, room_name.length, "UTF-8");
                    } catch (java.io.UnsupportedEncodingException z) {
                        byte[] room_name = msg.getBytes((byte) 100);
                        String name = new String(room_name);
                    }
                    byte[] status = msg.getBytes((byte) 103);
                    int int1 = Integer.parseInt(new String(status));
                    break;
                }
            case 84 /*
             * Inform when a room member changes status
             */: {
                    Logger.log("update status of room member");
                    String member_nick = null, status_text = null;
                    int is_master = 1;
                    try {
                        byte[] member = msg.getBytes((byte) 7);
                        member_nick = new String(member, 0, member.length, "UTF-8");
                        member = msg.getBytes((byte) 13); // status_message=13
                        if (member != null && member.length > 0) {
                            status_text = new String(member, 0, member.length, "UTF-8");
                        } else {
                            status_text = "";
                        }
                        member = msg.getBytes((byte) 38);
                        if (member != null) {
                            is_master = Integer.parseInt(new String(member));
                        }
                    } catch (java.io.UnsupportedEncodingException z) {
                        byte[] member = msg.getBytes((byte) 7);
                        member_nick = new String(member);
                        member = msg.getBytes((byte) 13); // status_message=13 
                        if (member != null && member.length > 0) {
                            status_text = new String(member);
                        } else {
                            status_text = "";
                        }
                        member = msg.getBytes((byte) 38);
                        if (member != null) {
                            is_master = Integer.parseInt(new String(member));
                        }
                    }

                    this.listener.onRoomMemberStatus(member_nick, status_text, is_master);
                    break;
                }
            case 85 /*
             * Join a public room
             */: {
                    Logger.log("join a room success");
                    ObjectList friends = new ObjectList();
                    int index = 0;
                    byte[] data = msg.getBytes((byte) 100);
                    String roomName = new String(data);
                    while (true) {
                        ItemInfo friend = new ItemInfo();
                        byte[] status;
                        int client;
                        try {
                            data = msg.getBytes((byte) 7, index); //nickname=7
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            friend.name = new String(data, 0, data.length, "UTF-8");
                            status = msg.getBytes((byte) 13, 0, (byte) 7, index); // status_message=13
                            if (status != null && status.length > 0) {
                                friend.statusMessage = new String(status, 0, status.length, "UTF-8");
                            }
                            status = msg.getBytes((byte) 38, 0, (byte) 7, index);

                            try {
                                client = Integer.parseInt(new String(status));
                            } catch (Exception ex) {
                                client = 1;
                            }
                            friend.statusCode = client;
                        } catch (java.io.UnsupportedEncodingException z) {
                            data = msg.getBytes((byte) 7, index); //nickname=7
                            if (data == null || data.length <= 0) {
                                break;
                            }
                            friend.name = new String(data);
                            status = msg.getBytes((byte) 13, 0, (byte) 7, index); // status_message=13
                            if (status != null && status.length > 0) {
                                friend.statusMessage = new String(status);
                            }
                            status = msg.getBytes((byte) 38, 0, (byte) 7, index);

                            try {
                                client = Integer.parseInt(new String(status));
                            } catch (Exception ex) {
                                client = 1;
                            }
                            friend.statusCode = client;
                        }



                        friends.add(friend);
                        index++;
                    }
                    this.listener.onRoomJoined(roomName, friends);

                    break;
                }
            case 86 /*
             * Leave a public room
             */: {
                    Logger.log("quit a room success");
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
            default: { //not processed handler
                MultiME.out.println("Unknow command code: " + msg.command);
                break;
            }
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("eg");
    }

    public static void staticSuperCleaningRoutine() {}
}
