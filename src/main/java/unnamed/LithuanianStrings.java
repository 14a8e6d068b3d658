package unnamed;

import multime.MultiME;

public final class LithuanianStrings{
 static {
  MultiME.classLoaded("hd");
 }

 public final String[] getStrings(){
  String[] retval=new String[104];
  // Menu
  retval[0]="Meniu";
  // Edit
  retval[1]="Redaguoti";
  // Save
  retval[2]="Saugoti";
  // Save as
  retval[3]="Saugoti Kaip";
  retval[4]="\u017di\u016br\u0117ti";
  // Close
  retval[5]="U\u017edaryti";
  retval[6]="Redagavimas";
  // Ignore Packet?
  retval[7]="Nepaisyti Paketimu???";
  // Yes
  retval[8]="Taip";
  // No
  retval[9]="Ne";
  // Exit
  retval[10]="Pabaiga";
  // Ok
  retval[11]="OK";
  // Cancel
  retval[12]="At\u0161aukti";
  // Color
  retval[13]="Spalva";
  // Back
  retval[14]="Atgal";
  // Settings
  retval[15]="Nustatymai";
  // Open
  retval[16]="Atidaryti";
  // Create File
  retval[17]="Sukurti Byla";
  // Create Directory  
  retval[18]="Sukurti Aplanka";
  // Rename
  retval[19]="Pervadinti";
  // Paste
  retval[20]="\u012eklijuoti";
  // Copy
  retval[21]="Kopijuti";
  // Cut
  retval[22]="I\u0161kirpti";
  // Properties
  retval[23]="Atributai";
  // Delete
  retval[24]="Trinti";
  // New File
  retval[25]="Nauja Byla";
  // New Directory
  retval[26]="Naujas Aplankas";
  // Name of directory:
  retval[27]="Aplanko Vardas:";
  // Name of file:
  retval[28]="Bylos Vardas:";
  // Read only:
  retval[29]="Tik Skaityti";
  // Size:
  retval[30]="Dydis:\n";
  // bytes
  retval[31]="bitai\n";
  // Last Access
  retval[32]="Paskutin\u012f Kart Redaguota:\n";
  // Free disk space
  retval[33]="Laisva Disko Viet:\n";
  // Encoding
  retval[34]="Puslapio Kodavimas";
  // Error!
  retval[35]="Klaida!!!";
  // Overwrite?
  retval[36]="Perra\u0161yti???";
  // Files
  retval[37]="Byla ";
  // exists. Overwrite?
  retval[38]=" Jau Egzistuoja!!!. Perra\u0161yti???";
  // Options
  retval[39]="Nustatymai";
  // Background
  retval[40]="Background";
  // Text
  retval[41]="Tekastas";
  // Font size
  retval[42]="\u0160riftas";
  // Small
  retval[43]="Ma\u017eas";
  // Medium
  retval[44]="Vidutinis";
  // Big
  retval[45]="Didelis";
  // Last File
  retval[46]="Paskutin\u0117s Bylos";
  // New
  retval[47]="Nauja";
  // Open
  retval[48]="Atidaryti";
  // Help
  retval[49]="Pagalba";
  // About
  retval[50]="Apie";
  // Exit
  retval[51]="I\u0161eiti!";
  // info
  retval[52]="TextEditor - tekstu redaktorius mobiliems telefonams!. Veikia su x55/x60/x65/x70/x75 serijos Siemens Telefonais, bei palaikan\u010diais JSR75 ...\n\nVersija:1.1\nAutorius: jdoe\njdoe@site.example\nadmin@site.example\nwww.site.example\nwap.site.example\nICQ:\n 000000000\nIRC:\n irc.run.net #j2me\n----------\n\u012e LIetuvi\u0173 Kalba I\u0161verte:\nltuser\nltuser@mail.example\nhttp://ltsite.example\nSkype:ltuser";
  retval[53]=">>>>>>>>>>";
  retval[54]="Gr\u012f\u017eti \u012f";
  // New
  retval[55]="Nauja";
  // Empty
  retval[56]="Tu\u0161\u010dias";
  // WML Page
  retval[57]="WML Puslapis";
  // HTML Page
  retval[58]="HTML Puslapis";
  // Clear
  retval[59]="Valyti";
  // Language
  retval[60]="Kalba";
  // Insert Tags
  retval[61]="\u012ekelti Tag'\u0105";
  // Link
  retval[62]="Adresas";
  // Image
  retval[63]="Paveiksliukas";
  // Line
  retval[64]="Linija";
  retval[65]="<p>";
  // Bold Text
  retval[66]="Bold \u0161riftas";
  // Italic Text
  retval[67]="Italic \u0161riftas";
  // Underline Text
  retval[68]="Pabrauktas \u0161riftas";
  // Hexadecimal
  retval[69]="HEX";
  retval[70]="3 DEC";
  retval[71]="DEC";  
  // Hidden file
  retval[72]="Pasleptas";
  // Clear Screen
  retval[73]="I\u0161valyti Ekran\u0105 ";
  // Remove HTML
  retval[74]="Naikinti HTML";
  // Hardkeys
  retval[75]="Greiti Mygtkai";
  // HTML Tags strip
  retval[76]="HTML Naikinimas";
  retval[77]="Auk\u0161tyn";
  retval[78]="\u017demyn";
  // Scroll Up
  retval[79]="Puslapiu Auk\u0161\u010diau";
  // Scroll Down
  retval[80]="Puslapiu \u017demiai";
  // Edit
  retval[81]="Redaguoti";
  // Save
  retval[82]="Saugoti";
  // Clear Screen
  retval[83]="I\u0161valyti Ekran\u0105";
  // Strip HTML Tags
  retval[84]="Naikinti HTML";
  // Close
  retval[85]="U\u017edaryti";
  // Open
  retval[86]="Atidaryti";
  // Menu
  retval[87]="Meniu";
  //next file
  retval[88]="Sekanti Byla";
  //last file
  retval[89]="Pra\u0117jusi Byla";
  //Save As
  retval[90]="Saugoti Kaip";
  //PRESS BUTTON
  retval[91]="SPAUSKITE MYGTUK\u0104";
  //clear all
  retval[92]="I\u0161valyti";
  //please restart application
  retval[93]="Pra\u0161ome Perkrauti Program\u0105...";
  //strip HTML tags
  retval[94]="Naikinti HTML?";
  //screen rotation
  retval[95]="Screen rotation";
  retval[96]="None";
  retval[97]="90\u00b0";
  retval[98]="180\u00b0";
  retval[99]="270\u00b0";
  retval[100]="Mirror";
  retval[101]="Mirror + 90\u00b0";
  retval[102]="Mirror + 180\u00b0";
  retval[103]="Mirror + 270\u00b0";
  
  return retval;
 }

 public static void staticClinitSuperClone() {
  MultiME.classLoaded("hd");
 }

 public static void staticSuperCleaningRoutine() {}
}
