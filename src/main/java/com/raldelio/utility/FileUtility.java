/*
 * Helpers for zip extraction and file trees: an asset archive is copied to disk, extracted with
 * zip4j reading entry names as GBK, then the copy is removed. Other helpers build GB2312-decoded
 * paths and delete a tree recursively.
 */
package com.raldelio.utility;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class FileUtility 
{
	/**
	 * Any exception is printed and turned into false, so callers only learn success or failure.
	 */
	public static boolean unZipFile(String zipPath,String outPath)
	{
		try
		{
			File file=new File(zipPath);
			ZipFile zf=new ZipFile(file.getAbsolutePath());  
	        zf.setFileNameCharset("GBK");
	        zf.extractAll(outPath);
	        return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	public static void unzipAssetsDataToDisk(Context context,String relativePath,String absDirPath)throws IOException,ZipException
	{
		// absDirPath is joined without a separator, so it must end with one; "data/map.zip" and
		// "/sdcard/x/" give "/sdcard/x/map.zip".
		String absFilePath=absDirPath+relativePath.substring(relativePath.lastIndexOf("/")+1);
		File dirFile=new File(absDirPath);
		if(dirFile.exists()==false)
		{
			dirFile.mkdirs();
		}
		try (InputStream is= context.getAssets().open(relativePath); 
    		OutputStream out=new FileOutputStream(absFilePath))
		{
	    	byte[] b=new byte[1024];  
	    	int n;
	    	// read returns -1 at end of stream; both streams close before extraction, so the copy
	    	// is complete on disk when unzipFile2 opens it.
	    	while((n=is.read(b))>0)
	    	{  
	    	   	out.write(b,0,n);  		    	   	
	    	}
	    	out.flush();
		}
    	
    	File tmpFile=new File(absFilePath);  		    	
    	unzipFile2(tmpFile,absDirPath);
    	tmpFile.delete();
	}
	/**
	 * Reinterprets each slash-separated part's ISO-8859-1 bytes as GB2312, nests the parts under
	 * baseDir and creates the parent directories; the last part is only joined, not created.
	 */
	public static File getRealFileName(String baseDir,String fileName)
	{   
	    File ret=new File(baseDir);   
	    String[] substring=fileName.split("/"); 
	    String tmp;
	    if(substring.length>1)
	    {
	    	for(int i=0;i<substring.length - 1 ;i++)
	    	{   
	    		tmp=substring[i];
	    		try 
	            {
					tmp=new String(tmp.getBytes("8859_1"), "GB2312");
				}
	            catch (UnsupportedEncodingException e) 
	            {
					e.printStackTrace();
				}
	    		ret=new File(ret,tmp);   
	    	} 
	    	if(!ret.exists())   
	    		ret.mkdirs();   
	    	tmp=substring[substring.length - 1];
	    	try 
            {
				tmp=new String(tmp.getBytes("8859_1"), "GB2312");
			}
            catch (UnsupportedEncodingException e) 
            {
				e.printStackTrace();
			}
	    	ret=new File(ret,tmp);   
		}
	    else
	    {
	    	// With no slash the decoded name is joined only if decoding succeeds; otherwise
	    	// baseDir itself is returned.
	    	tmp=substring[0];
	    	try 
            {
				tmp=new String(tmp.getBytes("8859_1"), "GB2312");
				ret=new File(ret,tmp);   
			}
            catch (UnsupportedEncodingException e) 
            {
				e.printStackTrace();
			}
	    }
	    return ret;   
	}
	
	
	public static void unzipFile2(File zipFile,String outPath) throws ZipException
	{		
		ZipFile zf=new ZipFile(zipFile.getAbsolutePath()); 		
        zf.setFileNameCharset("GBK");
        zf.extractAll(outPath);	
	}
	
	
	
	
	
	
	/**
	 * Deletes children depth-first before their directory, because File.delete removes only empty
	 * directories; a null listing still tries the delete.
	 */
	public static void deleteFile(File f)   
	{   
	    if(f.isFile())   
	        f.delete();   
	    else if(f.isDirectory())   
	    {   
	        File delFile[]=f.listFiles();   
	        if(delFile==null || delFile.length==0)
	            f.delete(); 
	        else
	        {			  
	            for(int j=0;j<delFile.length;j++)
	            	deleteFile(delFile[j]);
	            f.delete();  
	        }
	    }   
	}
	
	
                   
                   
               
}
