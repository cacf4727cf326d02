/*
 * Static helpers that check a downloaded patch file against its expected MD5 and decrypt it with
 * AES-CBC into the patch's temp path. Both read the whole local file into memory, catch any
 * exception and print it, and return false on failure or on a null patch, empty path or missing
 * file.
 */
package com.ixratia.ucar.robust;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PathUtils {
    public static boolean verifyMd5(Patch patch) {
        boolean result=false;
        if (null!=patch&&!TextUtils.isEmpty(patch.getLocalPath())&&!TextUtils.isEmpty(patch.getMd5())){
            RandomAccessFile rdad=null;
            try
            {
                File tbf=new File(patch.getLocalPath());
                if (tbf.exists()&&tbf.isFile()&&tbf.canRead()){
                    rdad=new RandomAccessFile(tbf,"r");
                    // The length is cast to int, so the whole file is buffered at once.
                    byte[] dataBytes=new byte[(int) rdad.length()];
                    rdad.readFully(dataBytes);
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    byte[] resultByte = md.digest(dataBytes);
                    BigInteger bigInt = new BigInteger(1,resultByte);
                    // The %032x format pads the unsigned digest to 32 lowercase hex digits, so a
                    // digest whose first byte is 0x0f starts with "0f" instead of losing the zero.
                    // The expected MD5 must use that same lowercase form for the match to succeed.
                    result= TextUtils.equals(String.format("%032x", bigInt), patch.getMd5());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if (rdad!=null){
                    try {
                        rdad.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public static boolean pathDecode(String sn, Patch patch) {
        boolean result=false;
        // A key of 16 or 32 single-byte characters gives an AES-128 or AES-256 key, and any other
        // length returns false at once.
        if (!TextUtils.isEmpty(sn)&&(sn.length()==16||sn.length()==32))
        {
            if (null!=patch&&!TextUtils.isEmpty(patch.getLocalPath()))
            {
                RandomAccessFile rdad=null;
                FileOutputStream fileOutputStream=null;
                try
                {
                    File tbf=new File(patch.getLocalPath());
                    // outDir names the output file, not a directory. It is opened only after
                    // doFinal succeeds, so a wrong key or corrupt data leaves the temp path
                    // untouched.
                    File outDir=new File(patch.getTempPath());
                    if (tbf.exists()&&tbf.isFile()&&tbf.canRead()){
                        rdad=new RandomAccessFile(tbf,"r");
                        byte[] dataBytes=new byte[(int) rdad.length()];
                        rdad.readFully(dataBytes);
                        SecretKeySpec key = new SecretKeySpec(sn.getBytes(), "AES");
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                        // the IV is the first 16 characters of the key
                        IvParameterSpec iv=new IvParameterSpec(sn.substring(0,16).getBytes());
                        cipher.init(Cipher.DECRYPT_MODE, key,iv);
                        // Bad padding or a wrong key throws here, and the catch leaves result
                        // false.
                        byte[] byteResult=cipher.doFinal(dataBytes);
                        fileOutputStream=new FileOutputStream(outDir);
                        fileOutputStream.write(byteResult);
                        fileOutputStream.flush();
                        // This is set only after the write and flush finish, so a failing close
                        // afterwards is only printed and does not change the result.
                        result=true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    if (rdad!=null){
                        try {
                            rdad.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileOutputStream!=null){
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }
}
