/*
 * Loads one XML document, from a disk file or a URL, with external entities and external DTD
 * loading turned off, then answers XPath queries against it. The parsed tree is kept in a field,
 * so every query method reads the same document. The Object-taking methods expect a Node returned
 * by an earlier list query and evaluate a relative expression against it.
 */
package com.iflytek.bedrock.config;

import java.io.File;
import java.net.URL;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 读取XML配置文件中的配置信息.
 */
public class ConfigXmlReader {

    private SAXReader saxReader = null;
    private Document document = null;

    /**
     * 如果没有xml文件则进不去该构造函数.
     * 如果xml的格式有问题,这里会报错,读不出来.
     */
    public ConfigXmlReader(File file) throws DocumentException {
        this.saxReader = new SAXReader();
        // 禁止加载外部实体和外部DTD
        try {
            // The parser features are set before the read, and a parser that rejects one fails
            // construction with its SAXException wrapped in a DocumentException.
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            throw new DocumentException(e);
        }
        this.document = saxReader.read(file);
    }

    /**
     * 读取不在磁盘上的xml,例如jar包内的资源,其余同上.
     */
    public ConfigXmlReader(URL url) throws DocumentException {
        this.saxReader = new SAXReader();
        try {
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            throw new DocumentException(e);
        }
        this.document = saxReader.read(url);
    }

    /**
     * 根据xpath表达式,获得对应属性的值
     * //Form - Form标签
     * //Form/@action - Form标签下面的action属性
     * 这个可以到http://www.w3.org/TR/xpath上面的Section 2中查看xpath的用法.
     */

    public Object getForObject(String xPath, String attribute) {
        // Only the first matching node is used, and no match gives null rather than an empty
        // string; for example, getForObject("//Form", "@action") gives the action of the first
        // Form.
        Node node = document.selectSingleNode(xPath);
        if (node == null) {
            return null;
        }
        return node.valueOf(attribute);
    }

    /**
     * 获取list内子元素标签的内容
     * 该方法只适用于无相同标签或要获取首个标签的情况,多个相同标签就爪机了..
     */
    public List getForList(String xPath, String entryOfList) {
        Node node = document.selectSingleNode(xPath);
        if (node == null) {
            return null;
        }

        // entryOfList is evaluated relative to the first node matched by xPath, so entries under
        // later matches are not returned.
        return node.selectNodes(entryOfList);
    }

    /**
     * 获取属性列表
     */
    public List getForList(Object object, String xpath) {
        // The cast throws ClassCastException when object is not a Node.
        Node node = (Node) object;
        return node.selectNodes(xpath);
    }

    /**
     * 获取属性的值
     */
    public Object getForObjectByAttribute(Object object, String attribute) {
        if (!(object instanceof Node)) {
            return null;
        }

        // Only attribute expressions starting with "@" are evaluated, and any other expression
        // returns null.
        if (!attribute.startsWith("@")) {
            return null;
        }

        Node node = (Node) object;

        return node.valueOf(attribute);
    }

    /**
     * 获取某个元素中指定标签的内容
     */
    public String getForObjectByNode(Object object, String text) {

        if (!(object instanceof Node)) {
            return null;
        }

        Node node = (Node) object;
        // text must match a child, because selectSingleNode gives null for no match and getText
        // would then throw NullPointerException.
        return node.selectSingleNode(text).getText();
    }

    /**
     * 获取list,不管元素中有几个标签
     */
    public List getForList(String xpath) {
        return document.selectNodes(xpath);
    }
}
