package com.ixtedor.common.reflection;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/**
 *
 * Esta clase proporciona una serie de funciones necesarias para realizar
 * verificaciones y/o detecciones de clases e interfaces sobre las clases pasadas
 * como parametros. Usualmente, recibe una lista de nombres de clases como parametro,
 * las carga con el classloader especificado y verifica si implementan o extienden
 * la clase indicada.
 */
public class ReflectionHelper
{

    /**
     * Detecta las clases de una lista que implementan una interfaz especificada
     * @param classToDetect La clase a verificar
     * @param loader Classloader que carga las clases
     * @param classes Lista de clases a verificar
     * @return Lista de clases que implementan la interfaz especificada
     */
    public static List<Class> detectInterface(Class classToDetect, ClassLoader loader, List<String> classes)
    {

        List<Class> lstClass = new ArrayList<Class>();
        if (classes == null)
        {
            return lstClass;
        }
        Class cl = null;
        for (String name : classes)
        {
            try
            {
                cl = loader.loadClass(name);
                // verificar que la clase se puede convertir a la interfaz
                boolean found = classToDetect.isInterface() && !cl.equals(classToDetect) && classToDetect.isAssignableFrom(cl);
                if (found)
                {
                    lstClass.add(cl);
                }
            }
            catch (ClassNotFoundException ex)
            {
                ex.printStackTrace();
            }
        }//for


        return lstClass;
    }

    /**
     * Detecta las clases de una lista que heredan de la clase especificada.
     * @param classToDetect Clase a verificar
     * @param loader Classloader que carga las dependencias
     * @param classes Lista de nombres de clases a verificar. Los nombres de las
     * clases deben estar totalmente calificados
     * @return La lista de clases que extienden de la clase especificada.
     */
    public static List<Class> detectExtends(Class classToDetect, ClassLoader loader, List<String> classes)
    {

        List<Class> lstClass = new ArrayList<Class>();
        if (classes == null)
        {
            return lstClass;
        }
        Class cl = null;
        for (String name : classes)
        {
            try
            {
                cl = loader.loadClass(name);
                Class superClass = cl.getSuperclass();
                boolean found = (null != superClass) ? superClass.equals(classToDetect) : false;
                if (found)
                {
                    lstClass.add(cl);
                }
            }
            catch (ClassNotFoundException ex)
            {
                ex.printStackTrace();
            }
        }//for

        return lstClass;
    }

    /**
     * Obtiene un classloader con todas las dependencias necesarias para cargar la lista
     * de archivos jar.
     * @param files Lista de archivos zip (jar)
     * @return Retorna un Classloader con las dependencias necesarias para cargar
     * las clases que se encuentran dentro de los archivos zip (jar), o null si la lista esta vacia
     */
    public static ClassLoader getZipClassLoader(List<ZipFile> files)
    {
        if (files == null || files.size() == 0)
        {
            return null;
        }

        // armar el classloader para el archivo jar
        URL[] urls = new URL[files.size()];
        for (int i = 0; i < files.size(); i++)
        {
            try
            {
                File f = new File(files.get(i).getName());
                urls[i] = f.toURL();
            }
            catch (MalformedURLException ex)
            {
            }
        }//for

        return new URLClassLoader(urls);
    }
}
