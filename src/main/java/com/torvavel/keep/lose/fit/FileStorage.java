/*
 * Reads and writes small semicolon-separated text files. Lists and key:value maps are kept as
 * "<name>.txt" in the app's internal files directory, while export and import files live in the
 * app-specific external Downloads folder. exportToExternal writes a list out, and
 * importFromExternal merges an external file into an internal list through loadList and saveList,
 * then sorts it by date. Each method catches its I/O errors and reports through its return value:
 * a count, a message string, a Boolean, an empty list or null.
 */
package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FileStorage {
    private Context context;

    FileStorage(Context _context) {
        this.context = _context;
    }
    /**
     * Writes every entry followed by ';' on a single line and replaces any earlier content, so
     * ["a","b"] becomes "a;b;". Returns the list size, or 0 when storage is not mounted, when the
     * list is null or when writing throws.
     */
    int exportToExternal(String file, List<String> list) {
        int items = 0;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try {
                //in the app's external Downloads folder
                File myFile = new File(this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file);
                //if not file exists create it
                if (!myFile.exists()) {
                    myFile.createNewFile();
                }
                FileWriter writer = new FileWriter(myFile);
                BufferedWriter out = new BufferedWriter(writer);
                if (list != null) {
                    items = list.size();
                    for (String s : list) {
                        out.append(s).append(";");
                    }
                }
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                // An exception part-way through still reports 0 items, even if some entries were
                // already written.
                items = 0;
            }
        }
        return items;
    }
    /**
     * Merges the entries of the external file into the internal list named localFile, skipping any
     * entry already present, then sorts the list by date and saves it back. On success it returns
     * the count of newly added entries followed by the items_imported text. If reading fails it
     * returns the nothingimported or file_not_found_ text. If external storage is neither mounted
     * nor mounted read-only, it returns grantStoragePermission.
     */
    String importFromExternal(String file, String localFile) {
        String retString = this.context.getResources().getString(R.string.nothingimported);
        List<String> importedList = loadList(localFile);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {
            int items;
            try {
                //create or select folder
                File folder = new File(this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                //read file from folder
                File iFile = new File(this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file);
                // When the file is missing, the FileReader below throws, so the catch returns this
                // file_not_found_ message and the internal list is not saved.
                if (!iFile.exists()) {
                    retString = this.context.getResources().getString(R.string.file_not_found_);
                }
                BufferedReader reader = new BufferedReader(new FileReader(iFile));
                if (importedList == null) {
                    importedList = new ArrayList<>();
                }
                items = 0;
                String s;
                // Each line is split on ';', and String.split drops the trailing empty pieces.
                // Entries already in the list, or seen earlier in the file, are skipped, so
                // importing the same file a second time counts 0 items.
                while ((s = reader.readLine()) != null) {
                    String[] words = s.split(";");
                    for (String word : words) {
                        if (!importedList.contains(word)) {
                            importedList.add(word);
                            items++;
                        }
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
                return retString;
            }
            //sorting imported list
            Collections.sort(importedList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareDates((String) o1, (String) o2);
                }

                // Entries are ordered as dd.MM.yyyy dates, earlier first. Any pair in which either
                // entry fails to parse compares as 0.
                public int compareDates(String date1, String date2) {
                    int result = 0;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                    try {
                        Date orderDate1 = dateFormat.parse(date1);
                        Date orderDate2 = dateFormat.parse(date2);
                        if (orderDate1.after(orderDate2)) {
                            result = 1;
                        } else if (orderDate1.before(orderDate2)) {
                            result = -1;
                        }
                    } catch (ParseException e) {
                        return result;
                    }
                    return result;
                }

            });
            // The merged and sorted list replaces the content of the internal file.
            saveList(localFile, importedList);
            retString = items + " " + this.context.getResources().getString(R.string.items_imported);
        } else {
            retString = this.context.getResources().getString(R.string.grantStoragePermission);
        }
        return retString;
    }
    List<String> loadList(String file) {
        List<String> list = new ArrayList<>();
        try {
            String iFile = this.context.getFilesDir().getPath() + "/" + file + ".txt";
            BufferedReader reader = new BufferedReader(new FileReader(iFile));
            String s;
            while ((s = reader.readLine()) != null) {
                Collections.addAll(list, s.split(";"));
            }
            reader.close();
        } catch (IOException e) {
            return new ArrayList<>();
        }
        return list;
    }
    public Boolean appendToFile(String file, String text) {
        try {
            String iFile = this.context.getFilesDir().getPath() + "/" + file + ".txt";
            File myFile = new File(iFile);
            if (!myFile.exists()) { //if not file exists create it
                myFile.createNewFile();
            }
            FileWriter out = new FileWriter(myFile, true); //true - append text
            BufferedWriter output = new BufferedWriter(out);
            output.append(text);
            output.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }
    Boolean saveList(String file, List<String> list) {
        try {
            String iFile = this.context.getFilesDir().getPath() + "/" + file + ".txt";
            File myFile = new File(iFile);
            //if not file exists create it
            if (!myFile.exists()) {
                myFile.createNewFile();
            }
            FileWriter writer = new FileWriter(myFile);
            BufferedWriter out = new BufferedWriter(writer);
            if (list != null) {
                for (String s : list) {
                    out.append(s).append(";");
                }
            }
            out.close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }
    Map<String, String> loadMap(String file) {
        Map<String, String> map = new HashMap<>();
        try {
            String iFile = this.context.getFilesDir().getPath() + "/" + file + ".txt";
            BufferedReader reader = new BufferedReader(new FileReader(iFile));
            String s;
            while ((s = reader.readLine()) != null) {
                String[] split = s.split(";");
                for (String value : split) {
                    String[] keyValue = value.split(":");
                    if (keyValue.length == 2) {
                        map.put(keyValue[0], keyValue[1]);
                    }
                }
            }
            reader.close();
        } catch (IOException e) {
            return null;
        }
        return map;
    }

}
