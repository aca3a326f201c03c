/*
 * Finds the native engine resources for one core type under the configured resource directory. The
 * one-argument constructor looks for a directory named after the core type, unzipping a same-named
 * archive into it when it is missing. It then reads conf.xml there, taking the binary resource
 * name from the first bin element and the grammar resource name from the first lm element; both
 * resources live in that directory. The other constructors take the directory and name, and
 * optionally the url and size, directly. Cloning is refused.
 */
package com.lanvatia.cube;

import com.lanvatia.AIConfig;
import com.lanvatia.core.CoreType;
import com.lanvatia.cube.output.FileResource;
import com.lanvatia.cube.util.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * 封装了native library所引用的外部资源
 * 
 */
public final class NativeResource extends FileResource {

	public static final String TAG = "NativeResource";

	/** 资源文件的下载地址 */
	public String url;
	/** 引擎类型 */
	public CoreType coreType;
	/** 语法文件所在的资源目录 */
	public String lmResDir;
	/** 语法文件的文件名 */
	public String lmResName;

	private AIConfig getConfig() {
		return AIConfig.getInstance();
	}

	public NativeResource(CoreType coreType) {
		// A null core type returns at once and leaves every field unset, including coreType.
		if (coreType == null)
			return;
		this.setCoreType(coreType);
		File file = null;
		// 获取配置中的资源路径
		String resDir = getConfig().getResDirectory();
		// Without a configured resource directory nothing is resolved, and only coreType is set.
		if (resDir != null && !"".equals(resDir)) {
			file = new File(resDir, coreType.getType());
			if (!file.exists()) {
				// For a core type whose getType() returns T, the archive sought is resDir/T.zip,
				// and it is extracted into resDir/T.
				String name = String.format("%s.zip", coreType.getType());
				File zipFile = new File(resDir, name);
				if (!zipFile.exists())
					return;
				try {
					FileHelper.unzip(new FileInputStream(zipFile), file);
					// The archive is deleted only after unzip returns without an exception; on
					// failure it stays in place and the exception is only printed.
					zipFile.delete();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// A failed unzip, or a plain file at that path, ends construction here before conf.xml
			// is read.
			if (!file.exists() || !file.isDirectory()) return;
			//解析配置文件获得配置
			String dir, n;
			File configFile = new File(file, "conf.xml");
			DocumentBuilder builder = null;
			Document configDoc = null;
			try {
				builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				// Any failure here, including a missing or malformed conf.xml, is caught below and
				// only printed, leaving the resource name fields unset.
				configDoc = builder.parse(new FileInputStream(configFile));
				NodeList binNodeList = configDoc.getElementsByTagName("bin");
				if (binNodeList != null && binNodeList.getLength() > 0) {
					// Only the first bin element counts. Its text content becomes resName as it
					// stands, and the resource directory's absolute path becomes resDir.
					n = binNodeList.item(0).getTextContent();
					dir = file.getAbsolutePath();
					this.setResDir(dir);
					this.setResName(n);
				}
				NodeList lmNodeList = configDoc.getElementsByTagName("lm");
				if (lmNodeList != null && lmNodeList.getLength() > 0) {
					// The first lm element is handled the same way, setting lmResName, with
					// lmResDir pointing at the same directory as resDir.
					n = lmNodeList.item(0).getTextContent();
					dir = file.getAbsolutePath();
					this.setLmResDir(dir);
					this.setLmResName(n);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public NativeResource(CoreType coreType, String dir, String name) {
		super(dir, name);
		this.setCoreType(coreType);
	}

	public NativeResource(CoreType coreType, String dir, String name,
			String url, long size) {
		super(dir, name);
		this.setCoreType(coreType);
		this.url = url;
		this.size = size;
	}

	/**
	 * 参考{@link FileResource#isExist isExist}
	 * */
	@Override
	public boolean isExist() {
		return false;
	}

	/**
	 * 参考{@link FileResource#delete delete}
	 * */
	@Override
	public int delete() {
		return 0;
	}

	/**
	 * resDir:资源的目录 name:资源的名字
	 * 
	 * @return 返回拼接好的路径和名字
	 * */
	@Override
	public String toString() {
		return "resDir:" + this.resDir + "  name:" + this.resName;
	}

	/**
	 * 不支持clone操作
	 * 
	 * @return 抛出不支持clone异常
	 * @exception CloneNotSupportedException
	 *                总是抛出
	 * */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	public CoreType getCoreType() {
		return coreType;
	}

	public String getLmResDir() {
		return lmResDir;
	}

	public String getLmResName() {
		return lmResName;
	}

	public String getUrl() {
		return url;
	}

	public void setCoreType(CoreType coreType) {
		this.coreType = coreType;
	}

	public void setLmResDir(String lmResDir) {
		this.lmResDir = lmResDir;
	}

	public void setLmResName(String lmResName) {
		this.lmResName = lmResName;
	}

	/**
	 * 参考 {@link FileResource#setSize setSize}
	 * */
	@Override
	public void setSize(long size) {

	}

	public void setUrl(String url) {

	}
}
