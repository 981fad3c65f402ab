/*
 * At load time, replaces method bodies in a fixed list of game classes with those of replacement
 * classes bundled as resources. The static block fills the list. transform matches each loaded
 * class by plain or mapped name, and getMethod pairs each loaded method with a bundled one. Each
 * name lookup reads a bundled .srg mapping resource. A class that cannot be patched loads
 * unchanged.
 */
package slash.patch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.launchwrapper.Launch;

import scala.tools.asm.ClassReader;
import scala.tools.asm.ClassWriter;
import scala.tools.asm.tree.ClassNode;
import scala.tools.asm.tree.MethodNode;

import slash.io.TextFile;
import slash.mod.LoadingPlugin;
import slash.mod.ModuleSwitch;

@SuppressWarnings("all")
public class ClassTransformer implements IClassTransformer
{
	private boolean debug = false;
	/**
	 * Target class names in plain dotted form, read by forceLoadClass and transform.
	 */
	public static ArrayList<String> list = new ArrayList<String>();
	public static boolean getQuickMap = false;
	public static TextFile quickAccess = null;
	static
	{
		// Must run first, since its useLogin setting decides whether the login class is added.
		ModuleSwitch.load();
		
		list.add("net.minecraft.network.NetHandlerPlayServer");
		list.add("net.minecraft.inventory.Container");
		list.add("net.minecraft.command.CommandHandler");
		if(ModuleSwitch.instance.useLogin)
			list.add("net.minecraft.server.management.ServerConfigurationManager");
		
		if(getQuickMap)
		{
			quickAccess = new TextFile("Map_1.7.10/","packaged");
			quickAccess.setExtension(".srg");
			quickAccess.delete();
			quickAccess.create();
			quickAccess.read();
		}
	}
	
	public static void forceLoadClass()
	{
		for(String className : list)
		{
			try
			{
				// In mapped mode the loader is asked for the mapped class name; a class not found
				// is printed and the remaining ones still load.
				if(isObfuscated())
					Launch.classLoader.findClass(getObfuscatedClassName(className));
				else
					Launch.classLoader.findClass(className);
			}
			catch (ClassNotFoundException e) {e.printStackTrace();}	
		}
	}
	
	public static boolean isObfuscated()
	{
		return LoadingPlugin.isObfuscated;
	}

	public byte[] transform(String name, String transformedName, byte[] bytes)
	{
		for(String targetClassName: list)
		{		
			// Each target is compared by plain and by mapped name, so the mapping resource is
			// scanned once per target for every class loaded.
			if(name.equals(targetClassName) || name.equals(getObfuscatedClassName(targetClassName)))
			{	
				if(debug) System.out.println("Patching: " + name);
	
				byte[] transformedBytes = bytes;
				// For example, net.minecraft.inventory.Container is read from
				// /net/minecraft/inventory/Container.class, or from
				// /patch/net/minecraft/inventory/Container.class when LoadingPlugin.jarLocation is
				// set.
				String classFilePath = "/" + targetClassName.replace('.', '/') + ".class";
				if(LoadingPlugin.jarLocation != null)
					classFilePath = "/patch/" + targetClassName.replace('.', '/') + ".class";
				
				try
				{
					InputStream in = ClassTransformer.class.getResourceAsStream(classFilePath);
					// Cleared so that any exception below leaves it null and the original bytes
					// are returned.
					transformedBytes = null; 

					ClassNode cn = new ClassNode();
					ClassReader cr = new ClassReader(in);
					in.close();
					cr.accept(cn, 0);
					
					// The loaded class is kept as the shell: its fields and method names and
					// descriptors remain, and only the parts copied below come from the bundled
					// class.
					ClassNode targetCn = new ClassNode();
					ClassReader targetCr = new ClassReader(bytes);
					targetCr.accept(targetCn, 0);
					
					// copy the bodies of the bundled replacement class into the loaded class
					for(MethodNode targetMn : targetCn.methods)
					{
						if(debug) System.out.println("Processing: " + (targetCn.methods.indexOf(targetMn)+1) + "/"+ targetCn.methods.size());
						
						MethodNode mn = getMethod(cn, targetMn);
						if(mn != null)
						{
							targetMn.instructions = mn.instructions;
							targetMn.localVariables = mn.localVariables;
							targetMn.tryCatchBlocks = mn.tryCatchBlocks;
							targetMn.exceptions = mn.exceptions;
							targetMn.attrs = mn.attrs;
							targetMn.access = mn.access;
							targetMn.invisibleAnnotations = mn.invisibleAnnotations;
							targetMn.invisibleParameterAnnotations = mn.invisibleParameterAnnotations;
							if(debug)
								System.out.println("replaced: " + targetCn.name + "/" + targetMn.name +" " + targetMn.desc);
						}
						else
						{
							// A method without a counterpart keeps its loaded body; the class is
							// still rewritten.
							System.out.println("ERROR: Method missing: " + targetCn.name + "/" + targetMn.name +" " + targetMn.desc);
						}
					}

					// COMPUTE_MAXS recomputes stack and local sizes, since the copied instructions
					// need not fit the loaded method's values.
					ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
					targetCn.accept(cw);
					transformedBytes = cw.toByteArray();
				}
				catch (Exception e)
				{
					System.err.println("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5143\u951f\u65a4\u62f7,minecraft\u951f\u8857\u618b\u62f7\u951f\u65a4\u62f7!");
					e.printStackTrace();
				}
				// Returns on the first matching target; after a failure the loop continues and the
				// original bytes are returned.
				if(transformedBytes != null)
				{
					if(debug)
						System.out.println("transformeredBytes: " + transformedBytes.length + " " +transformedBytes.hashCode());
					System.out.println("Slash patched: " + name + " with: " + classFilePath);
					return transformedBytes;
				}
				else
				{
					System.err.println("Slash Mod: class replace failed: " + targetClassName);
				}
			}	
		}
		return bytes;
	}
	
	private static void saveQuickAccess(String line)
	{
		if(!quickAccess.list.contains(line))
		{
			quickAccess.list.add(line);
			quickAccess.writeToEnd(line);
		}
	}
	
	/**
	 * Finds a CL: line whose third column equals the name with dots turned to slashes, ignoring
	 * case, and returns its second column. If nothing matches or reading fails, it returns the
	 * name unchanged.
	 */
	private static String getObfuscatedClassName(String name)
	{
		try
		{
			URL path = ClassTransformer.class.getClassLoader().getResource("Map_1.7.10/packaged.srg");
			BufferedReader in = new BufferedReader(new InputStreamReader(path.openStream()));
			String internalName = name.replace(".","/");
			while(in.ready())
			{
				String line = in.readLine();
				String[] part = line.split(" ");

				if(part[0].equalsIgnoreCase("CL:"))
				{
					if(part[2].equalsIgnoreCase(internalName))
					{
						in.close();
						if(getQuickMap) saveQuickAccess(line);
						return part[1];
					}
				}
			}
			in.close();
		}
		catch (IOException e)
		{
			System.err.println("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u65f6\u951f\u65a4\u62f7,minecraft\u951f\u8857\u618b\u62f7\u951f\u65a4\u62f7!");
			e.printStackTrace();
		}
		return name;
	}
	
	/**
	 * Finds an MD: line whose fourth column is the given owner/name and whose third is the given
	 * descriptor. It returns the part after the last slash of its second column, otherwise the
	 * name unchanged.
	 */
	private static String getobfuscatedMethodName(String name, String desc)
	{
		try
		{
			URL path = ClassTransformer.class.getClassLoader().getResource("Map_1.7.10/packaged.srg");
			BufferedReader in = new BufferedReader(new InputStreamReader(path.openStream()));
			while(in.ready())
			{
				String line = in.readLine();
				String[] part = line.split(" ");

				if(part[0].equalsIgnoreCase("MD:"))
				{
					String[] obfName = part[1].split("/");
					String obfMethodName = obfName[obfName.length - 1];
					if(part[3].equals(name) && part[2].equals(desc))
					{
						in.close();
						if(getQuickMap) saveQuickAccess(line);
						return obfMethodName;
					}
				}
			}
			in.close();
		}
		catch (IOException e)
		{
			System.err.println("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u65f6\u951f\u65a4\u62f7,minecraft\u951f\u8857\u618b\u62f7\u951f\u65a4\u62f7!");
			e.printStackTrace();
		}
		return name;
	}
	
	/**
	 * Maps each class reference in a descriptor. For example, (Lnet/Foo;)V becomes (L, the mapped
	 * net/Foo, then ;)V: the index skips to just before the ; and the next pass copies it. Returns
	 * null if anything throws.
	 */
	private static String getobfuscatedDesc(String desc)
	{
		try
		{
			String obfuscatedDesc = "";
			for(int i=0;i<desc.length();i++)
			{
				if(desc.charAt(i) == 'L')
				{
					String className = desc.substring(i+1);
					int offset = className.indexOf(";");
					if(offset >=0)
					{
						className = className.substring(0,offset);
						i+=offset;
						obfuscatedDesc += "L" + ClassTransformer.getObfuscatedClassName(className);
					}
				}
				else
				{
					obfuscatedDesc += desc.charAt(i);
				}
			}
			return obfuscatedDesc;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the first method of cn whose name equals methodInfo's directly or after mapping
	 * owner/name, and whose descriptor matches directly or after mapping.
	 */
	public static MethodNode getMethod(ClassNode cn, MethodNode methodInfo)
	{
		for(MethodNode method : cn.methods)
		{
			boolean found = methodInfo.name.equals(method.name) || (ClassTransformer.getobfuscatedMethodName(cn.name + '/' + method.name,getobfuscatedDesc(method.desc)).equals(methodInfo.name));
			found = found && (methodInfo.desc.equals(method.desc) || methodInfo.desc.equals(ClassTransformer.getobfuscatedDesc(method.desc)));
			if(found)
			{
				return method;
			}
		}
		return null;
	}
}
