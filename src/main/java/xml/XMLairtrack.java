/*
 * Holds the attributes of an "airtrack" XML element as strings, plus one nested point object, and
 * moves them between XML text and Java fields. Values come in through the full constructor,
 * through parseElement on a DOM element, or through saxStartElement during SAX parsing. Every one
 * of these paths stores values through the per-field setters, which replace null with that field's
 * default. toXML writes the attributes in a fixed order and then the point's own XML inside the
 * element. During SAX parsing the point arrives separately: after saxListenerEnable, an event
 * whose id is "pt" hands its source to setPt, and saxEndElement raises an event named with this
 * element's tag.
 */
package xml;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;

public class XMLairtrack extends XmlObject  implements XMLElement {

    /********************************************************************** 
     * Data members
     */
    private String tn;
    /**
     * Along with tn above, each String field holds one attribute's text exactly as it was set. The
     * setters compare nothing against the constants below, so any non-null string, such as "abc"
     * for co, is stored as given.
     */
    private String st;
    private String id;
    private String idad;
    private String co;
    private String sp;
    private String idconf;
    private String altsrc;
    private String tqual;
    private String exer;
    private String ppli;
    private String ftel;
    private String emer;
    private String sprp;
    private String simi;
    private String idif;
    private String sint;
    private String srci;
    private String actv;
    private String m1;
    private String m2;
    private String m3;
    private String m4;
    private String pplii;
    private String asti;
    private String ap;
    private String apa;
    private String ast;
    private String hr;
    private String min;
    
    /**
     * Nested point that toXML writes between the open and close tags. Every constructor sets it
     * through setPt or setPtDefault, and both leave it non-null.
     */
    private XMLpt pt;
    
    /**********************************************************************
     * Sax listener stuff
     */ 
    
    class SaxXmlListener implements XmlListener {

        /**
         * Handles only events whose id is "pt": the source is cast to XMLpt and stored through
         * setPt. A null source therefore leaves a fresh default point, and a source of another
         * type fails the cast. Events with any other id are ignored.
         */
        public void XmlEventTrapped( XmlEvent xmlEvent ) {
            if ( xmlEvent.getId().equals("pt") )
                XMLairtrack.this.setPt((XMLpt)xmlEvent.getSource());
        }
    }
    
    /**
     * Null until saxListenerEnable runs, and null again after saxListenerDisable; it holds the one
     * listener that disable removes.
     */
    private SaxXmlListener saxXmlListener = null;


    /**********************************************************************
     * Constants
     */
    
    public static final String TAG_NAME = "airtrack";
    
    /**
     * Track number stored when tn is set to null or reset to defaults.
     */
    public static final String TN_DEFAULT = "AA000";

    /**
     * The st values are plain text. ST_LE7, ST_GT7 and ST_GT12 sit beside the numbered values "0"
     * to "12", and ST_0 is the default.
     */
    public static final String ST_0 = "0";
    public static final String ST_1 = "1";
    public static final String ST_2 = "2";
    public static final String ST_3 = "3";
    public static final String ST_4 = "4";
    public static final String ST_5 = "5";
    public static final String ST_6 = "6";
    public static final String ST_7 = "7";
    public static final String ST_8 = "8";
    public static final String ST_9 = "9";
    public static final String ST_10 = "10";
    public static final String ST_11 = "11";
    public static final String ST_12 = "12";
    public static final String ST_LE7 = "LE7";
    public static final String ST_GT7 = "GT7";
    public static final String ST_GT12 = "GT12";
        
    /**
     * ID_UND is the default for id. IDAD_UND, at the end of the next group, has the same text
     * "UND" and is the default for idad.
     */
    public static final String ID_PEN = "PEN";
    public static final String ID_UNK = "UNK";
    public static final String ID_AFR = "AFR";
    public static final String ID_FRI = "FRI";
    public static final String ID_NEU = "NEU";
    public static final String ID_SUS = "SUS";
    public static final String ID_HOS = "HOS";
    public static final String ID_UND = "UND";

    public static final String IDAD_EPEN = "EPEN";
    public static final String IDAD_EUNK = "EUNK";
    public static final String IDAD_EAFR = "EAFR";
    public static final String IDAD_EFRI = "EFRI";
    public static final String IDAD_ENEU = "ENEU";
    public static final String IDAD_JOK = "JOK";
    public static final String IDAD_FAK = "FAK";
    public static final String IDAD_UND = "UND";

    
    /**
     * MIN, DELTA and MAX give a range and a step as text: 0 to 359 in steps of 1 gives 360 values.
     * CO_NS is the default set by setCoDefault, and CO_IL is a second non-numeric value.
     */
    public static final String CO_MIN = "0";
    public static final String CO_DELTA = "1";
    public static final String CO_MAX = "359";
    public static final String CO_IL = "IL";
    public static final String CO_NS = "NS";
    
    /**
     * 0 to 4092 in steps of 2 gives 4092 / 2 + 1 = 2047 values; SP_NS is the default.
     */
    public static final String SP_MIN = "0";
    public static final String SP_DELTA = "2";
    public static final String SP_MAX = "4092";
    public static final String SP_NS = "NS";
    
    public static final String IDCONF_UND = "UND";
    
    /**
     * ALTSRC_NS is the default for altsrc.
     */
    public static final String ALTSRC_NS = "NS";
    public static final String ALTSRC_EST = "EST";
    public static final String ALTSRC_MAR = "MAR";
    public static final String ALTSRC_AAR = "AAR";
    
    /**
     * These are strings, so "27.0", "1.10" and ".0218" are written out exactly as spelled here
     * rather than reformatted as numbers. TQUAL_NONE is the default.
     */
    public static final String TQUAL_NONE = "NONE";
    public static final String TQUAL_GT2755 = "GT2755";
    public static final String TQUAL_LE2755 = "LE2755";
    public static final String TQUAL_686 = "686";
    public static final String TQUAL_439 = "439";
    public static final String TQUAL_247 = "247";
    public static final String TQUAL_110 = "110";
    public static final String TQUAL_27P0 = "27.0";
    public static final String TQUAL_4P4 = "4.4";
    public static final String TQUAL_1P10 = "1.10";
    public static final String TQUAL_P0218 = ".0218";
    public static final String TQUAL_P0070 = ".0070";
    public static final String TQUAL_P0018 = ".0018";
    public static final String TQUAL_P0004 = ".0004";
    public static final String TQUAL_P0001 = ".0001";
    public static final String TQUAL_P00003 = ".00003";
    
    /**
     * Each true/false attribute uses "T" and "F". Every such default below is "F" except asti,
     * whose default is ASTI_T.
     */
    public static final String EXER_T = "T";
    public static final String EXER_F = "F";
    
    public static final String PPLI_T = "T";
    public static final String PPLI_F = "F";
    
    public static final String FTEL_T = "T";
    public static final String FTEL_F = "F";
    
    public static final String EMER_T = "T";
    public static final String EMER_F = "F";
    
    public static final String SPRP_T = "T";
    public static final String SPRP_F = "F";
    
    public static final String SIMI_T = "T";
    public static final String SIMI_F = "F";
    
    public static final String IDIF_T = "T";
    public static final String IDIF_F = "F";
    
    public static final String SINT_T = "T";
    public static final String SINT_F = "F";
    
    public static final String SRCI_T = "T";
    public static final String SRCI_F = "F";
    
    public static final String ACTV_T = "T";
    public static final String ACTV_F = "F";

    /**
     * Because these are strings, the defaults for m1, m2 and m3 keep their leading zeros: two
     * characters for m1 and four each for m2 and m3.
     */
    public static final String M1_DEFAULT = "00";
    public static final String M2_DEFAULT = "0000";
    public static final String M3_DEFAULT = "0000";
    
    /**
     * M4_NS and PPLII_NS are the defaults for m4 and pplii.
     */
    public static final String M4_NS = "NS";
    public static final String M4_NR = "NR";
    public static final String M4_IR = "IR";
    public static final String M4_VR = "VR";
    public static final String PPLII_NS = "NS";
    
    public static final String ASTI_T = "T";
    public static final String ASTI_F = "F";
    
    /**
     * The "NF" values are the defaults for ap, apa and ast.
     */
    public static final String AP_NF = "NF";
    public static final String AP_FIGHTER = "FIGHTER";
    
    public static final String APA_NF = "NF";
    public static final String APA_CAS = "CAS";
    
    public static final String AST_NF = "NF";
    public static final String AST_F16 = "F-16";
    
    /**
     * Hours run from 0 to 23 in steps of 1, giving 24 values; minutes below run from 0 to 59,
     * giving 60. Both default to "NS".
     */
    public static final String HR_MIN = "0";
    public static final String HR_DELTA = "1";
    public static final String HR_MAX = "23";
    public static final String HR_NS = "NS";
    
    public static final String MIN_MIN = "0";
    public static final String MIN_DELTA = "1";
    public static final String MIN_MAX = "59";
    public static final String MIN_NS = "NS";
    
    /**
     * Unlike the other constants these are doubles. The NS value -32767 lies outside the -180 to
     * 180 range, so it cannot coincide with an in-range value; Y_NS does the same for the -90 to
     * 90 range.
     */
    public static final double X_MIN = -180.0;
    public static final double X_DELTA = 8.5e-05;
    public static final double X_MAX = 180.0;
    public static final double X_NS = -32767;
    
    public static final double Y_MIN = -90.0;
    public static final double Y_DELTA = 8.5e-05;
    public static final double Y_MAX = 90.0;
    public static final double Y_NS = -32767;
    
    /**
     * Z runs from 0 to 204750 in steps of 25, giving 204750 / 25 + 1 = 8191 values, and Z_UNK
     * (-32767) is below Z_MIN. setPtDefault sets z to 0.0, which equals Z_MIN rather than Z_UNK.
     */
    public static final double Z_MIN = 0.0;
    public static final double Z_DELTA = 25.0;
    public static final double Z_MAX = 204750;
    public static final double Z_UNK = -32767;
    
    
    /**********************************************************************
     * Constructors
     */
    
    public XMLairtrack() 
    {   
        // Sets every field, including a new default point, so no getter returns null and toXML can
        // run at once.
        setDefaults();
    }

    public XMLairtrack(String tn, String st, String id, String idad, String co, 
				   String sp, String idconf, String altsrc, String tqual, 
				   String exer, String ppli, String ftel, String emer, 
				   String sprp, String simi, String idif, String sint, 
				   String srci, String actv, String m1, String m2, String m3, 
				   String m4, String pplii, String asti, String ap, String apa, 
				   String ast, String hr, String min, XMLpt pt) 
    {
        // Each argument goes through its setter, so a null argument leaves that field at its
        // default rather than null. For example, a null co becomes "NS", and a null pt becomes a
        // point at 0, 0 with z 0.
        setTn(tn);
        setSt(st);
        setId(id);
        setIdad(idad);
        setCo(co);
        setSp(sp);
        setIdconf(idconf);
        setAltsrc(altsrc);
        setTqual(tqual);
        setExer(exer);
        setPpli(ppli);
        setFtel(ftel);
        setEmer(emer);
        setSprp(sprp);
        setSimi(simi);
        setIdif(idif);
        setSint(sint);
        setSrci(srci);
        setActv(actv);
        setM1(m1);
        setM2(m2);
        setM3(m3);
        setM4(m4);
        setPplii(pplii);
        setAsti(asti);
        setAp(ap);
        setApa(apa);
        setAst(ast);
        setHr(hr);
        setMin(min);
    
        setPt(pt);
    } 
    
    // An XML dom tree element can be passed
    public XMLairtrack(Element e) 
    {	
        // Defaults come first because parseElement overwrites only the attributes that are
        // present. An element carrying only tn="AB123" ends with that tn and every other field at
        // its default.
        setDefaults(); 
        try {
            parseElement(e);
        }
        catch (XMLException e1) {
            // A parse failure is not passed on to the caller. The stack trace is printed, and all
            // fields, including any set before the failure, are reset to defaults.
            e1.printStackTrace();
            setDefaults();
        }
    }     
    
    
    /**********************************************************************
     * Member functions
     */
     
    /*
     * Set defaults
     */
    public void setDefaults()
    {   
        // Each call sets one field on its own, so the order carries no meaning. Afterwards every
        // field holds its default: for example st is "0", id is "UND", exer is "F" and hr is "NS".
        setTnDefault();
        setStDefault();
        setIdDefault();
        setIdadDefault();
        setCoDefault();
        setSpDefault();
        setIdconfDefault();
        setAltsrcDefault();
        setTqualDefault();
        setExerDefault();
        setPpliDefault();
        setFtelDefault();
        setEmerDefault();
        setSprpDefault();
        setSimiDefault();
        setIdifDefault();
        setSintDefault();
        setSrciDefault();
        setActvDefault();
        setM1Default();
        setM2Default();
        setM3Default();
        setM4Default();
        setPpliiDefault();
        setAstiDefault();
        setApDefault();
        setApaDefault();
        setAstDefault();
        setHrDefault();
        setMinDefault();
        setPtDefault();
    }
    
    public void setTnDefault()
    {
         tn = TN_DEFAULT;
    }
    
    public void setStDefault()
    {
         st = ST_0;
    }
    
    public void setIdDefault()
    {
         id = ID_UND;
    }
    
    public void setIdadDefault()
    {
         idad = IDAD_UND;
    }
    
    public void setCoDefault()
    {
         co = CO_NS;
    }
    
    public void setSpDefault()
    {
         sp = SP_NS;
    }
    
    public void setIdconfDefault()
    {
         idconf = IDCONF_UND;
    }
    
    public void setAltsrcDefault()
    {
         altsrc = ALTSRC_NS;
    }
    
    public void setTqualDefault()
    {
         tqual = TQUAL_NONE;
    }
    
    public void setExerDefault()
    {
         exer = EXER_F;
    }
    
    public void setPpliDefault()
    {
         ppli = PPLI_F;
    }
    
    public void setFtelDefault()
    {
         ftel = FTEL_F;
    }
    
    public void setEmerDefault()
    {
         emer = EMER_F;
    }
    
    public void setSprpDefault()
    {
         sprp = SPRP_F;
    }
    
    public void setSimiDefault()
    {
         simi = SIMI_F;
    }
    
    public void setIdifDefault()
    {
         idif = IDIF_F;
    }
    
    public void setSintDefault()
    {
         sint = SINT_F;
    }
    
    public void setSrciDefault()
    {
         srci = SRCI_F;
    }
    
    public void setActvDefault()
    {
         actv = ACTV_F;
    }
    
    public void setM1Default()
    {
         m1 = M1_DEFAULT;
    }
    
    public void setM2Default()
    {
         m2 = M2_DEFAULT;
    }
    
    public void setM3Default()
    {
         m3 = M3_DEFAULT;
    }
    
    public void setM4Default()
    {
         m4 = M4_NS;
    }
    
    public void setPpliiDefault()
    {
         pplii = PPLII_NS;
    }
    
    public void setAstiDefault()
    {
         asti = ASTI_T;
    }
    
    public void setApDefault()
    {
         ap = AP_NF;
    }
    
    public void setApaDefault()
    {
         apa = APA_NF;
    }
    
    public void setAstDefault()
    {
         ast = AST_NF;
    }
    
    public void setHrDefault()
    {
         hr = HR_NS;
    }
    
    public void setMinDefault()
    {
         min = MIN_NS;
    }
    
    public void setPtDefault()
    {
         // Builds a new XMLpt rather than changing the old one, so a caller still holding the
         // previous point keeps its values; x, y and z all become 0.0.
         pt = new XMLpt();
         pt.setXY(0.0,0.0);   //Pos: lon, lat
         pt.setZ(0.0);
    }
    
    
    public void setTn(String s)
    {
        // Null is the only value turned away, and it is replaced by the default; empty or
        // out-of-range strings are stored unchanged. Every setter below follows this pattern.
        if (s != null)
            tn = s;
        else
            setTnDefault();
    }
    
    public void setSt(String s)
    {
        if (s != null)
            st = s;
        else
            setStDefault();
    }
    
    public void setId(String s)
    {
        if (s != null)
            id = s;
        else
            setIdDefault();
    }
    
    public void setIdad(String s)
    {
        if (s != null)
            idad = s;
        else
            setIdadDefault();
    }
    
    public void setCo(String s)
    {
        if (s != null)
            co = s;
        else
            setCoDefault();
    }
    
    public void setSp(String s)
    {
        if (s != null)
            sp = s;
        else
            setSpDefault();
    }
    
    public void setIdconf(String s)
    {
        if (s != null)
            idconf = s;
        else
            setIdconfDefault();
    }
    
    public void setAltsrc(String s)
    {
        if (s != null)
            altsrc = s;
        else
            setAltsrcDefault();
    }
    
    public void setTqual(String s)
    {
        if (s != null)
            tqual = s;
        else
            setTqualDefault();
    }
    
    public void setExer(String s)
    {
        if (s != null)
            exer = s;
        else
            setExerDefault();
    }
    
    public void setPpli(String s)
    {
        if (s != null)
            ppli = s;
        else
            setPpliDefault();
    }
    
    public void setFtel(String s)
    {
        if (s != null)
            ftel = s;
        else
            setFtelDefault();
    }
    
    public void setEmer(String s)
    {
        if (s != null)
            emer = s;
        else
            setEmerDefault();
    }
    
    public void setSprp(String s)
    {
        if (s != null)
            sprp = s;
        else
            setSprpDefault();
    }
    
    public void setSimi(String s)
    {
        if (s != null)
            simi = s;
        else
            setSimiDefault();
    }
    
    public void setIdif(String s)
    {
        if (s != null)
            idif = s;
        else
            setIdifDefault();
    }
    
    public void setSint(String s)
    {
        if (s != null)
            sint = s;
        else
            setSintDefault();
    }
    
    public void setSrci(String s)
    {
        if (s != null)
            srci = s;
        else
            setSrciDefault();
    }
    
    public void setActv(String s)
    {
        if (s != null)
            actv = s;
        else
            setActvDefault();
    }
    
    public void setM1(String s)
    {
        if (s != null)
            m1 = s;
        else
            setM1Default();
    }
    
    public void setM2(String s)
    {
        if (s != null)
            m2 = s;
        else
            setM2Default();
    }
    
    public void setM3(String s)
    {
        if (s != null)
            m3 = s;
        else
            setM3Default();
    }
    
    public void setM4(String s)
    {
        if (s != null)
            m4 = s;
        else
            setM4Default();
    }
    
    public void setPplii(String s)
    {
        if (s != null)
            pplii = s;
        else
            setPpliiDefault();
    }
    
    public void setAsti(String s)
    {
        if (s != null)
            asti = s;
        else
            setAstiDefault();
    }
    
    public void setAp(String s)
    {
        if (s != null)
            ap = s;
        else
            setApDefault();
    }
    
    public void setApa(String s)
    {
        if (s != null)
            apa = s;
        else
            setApaDefault();
    }
    
    public void setAst(String s)
    {
        if (s != null)
            ast = s;
        else
            setAstDefault();
    }
    
    public void setHr(String s)
    {
        if (s != null)
            hr = s;
        else
            setHrDefault();
    }
    
    public void setMin(String s)
    {
        if (s != null)
            min = s;
        else
            setMinDefault();
    }
    
    public void setPt(XMLpt o)
    {
        // A null point is replaced by a new default point, so pt never becomes null. A non-null
        // point is stored by reference, so later changes made through the caller's reference show
        // up here.
        if (o != null)
            pt = o;
        else
            setPtDefault();
    }
    
    
    public String getTn()
    {
        // Getters return the stored string as is. Because setters and defaults never store null,
        // none of these return null.
        return tn;
    } 
    
    public String getSt()
    {
        return st;
    } 
    public String getId()
    {
        return id;
    } 
    
    public String getIdad()
    {
        return idad;
    } 
    
    public String getCo()
    {
        return co;
    } 
    
    public String getSp()
    {
        return sp;
    } 
    
    public String getIdconf()
    {
        return idconf;
    } 
    
    public String getAltsrc()
    {
        return altsrc;
    } 
    
    public String getTqual()
    {
        return tqual;
    } 
    
    public String getExer()
    {
        return exer;
    } 
    
    public String getPpli()
    {
        return ppli;
    } 
    
    public String getFtel()
    {
        return ftel;
    } 
    
    public String getEmer()
    {
        return emer;
    } 
    
    public String getSprp()
    {
        return sprp;
    } 
    
    public String getSimi()
    {
        return simi;
    } 
    
    public String getIdif()
    {
        return idif;
    } 
    public String getSint()
    {
        return sint;
    } 
    
    public String getSrci()
    {
        return srci;
    } 
    
    public String getActv()
    {
        return actv;
    } 
    
    public String getM1()
    {
        return m1;
    } 
    
    public String getM2()
    {
        return m2;
    } 
    
    public String getM3()
    {
        return m3;
    } 
    
    public String getM4()
    {
        return m4;
    } 
    
    public String getPplii()
    {
        return pplii;
    } 
    
    public String getAsti()
    {
        return asti;
    } 
    
    public String getAp()
    {
        return ap;
    } 
    
    public String getApa()
    {
        return apa;
    } 
    
    public String getAst()
    {
        return ast;
    } 
    
    public String getHr()
    {
        return hr;
    } 
    
    public String getMin()
    {
        return min;
    } 
    
    public XMLpt getPt()
    {
        // Returns the stored point itself, so changing it through this reference changes what
        // toXML writes.
        return pt;
    } 
    
    public String toXML()
    {
        // Builds the whole element in one buffer and changes no field of this object.
        StringBuffer sb = new StringBuffer();
        XMLutil util = new XMLutil();
        
        sb.append("<" + TAG_NAME + " ");
        
        // Each value passes through convertTokens before it goes inside double quotes. The
        // attribute order is fixed, and each pair ends with a space, so the open tag ends as
        // min="NS" > with a space before the bracket.
        sb.append("tn=\"" + util.convertTokens(getTn()) + "\" ");
        sb.append("st=\"" + util.convertTokens(getSt()) + "\" ");
        sb.append("id=\"" + util.convertTokens(getId()) + "\" ");
        sb.append("idad=\"" + util.convertTokens(getIdad()) + "\" ");
        sb.append("co=\"" + util.convertTokens(getCo()) + "\" ");
        sb.append("sp=\"" + util.convertTokens(getSp()) + "\" ");
        
        // A line break with four spaces of indent splits the attributes into six groups for layout
        // only; between attributes, XML treats it as ordinary whitespace.
        sb.append("\n    ");
        
        sb.append("idconf=\"" + util.convertTokens(getIdconf()) + "\" ");
        sb.append("altsrc=\"" + util.convertTokens(getAltsrc()) + "\" ");
        sb.append("tqual=\"" + util.convertTokens(getTqual()) + "\" ");
        
        sb.append("\n    ");
        
        sb.append("exer=\"" + util.convertTokens(getExer()) + "\" ");
        sb.append("ppli=\"" + util.convertTokens(getPpli()) + "\" ");
        sb.append("ftel=\"" + util.convertTokens(getFtel()) + "\" ");
        sb.append("emer=\"" + util.convertTokens(getEmer()) + "\" ");
        sb.append("sprp=\"" + util.convertTokens(getSprp()) + "\" ");
        
        sb.append("\n    ");
        
        sb.append("simi=\"" + util.convertTokens(getSimi()) + "\" ");
        sb.append("idif=\"" + util.convertTokens(getIdif()) + "\" ");
        sb.append("sint=\"" + util.convertTokens(getSint()) + "\" ");
        sb.append("srci=\"" + util.convertTokens(getSrci()) + "\" ");
        sb.append("actv=\"" + util.convertTokens(getActv()) + "\" ");
        
        sb.append("\n    ");
        
        sb.append("m1=\"" + util.convertTokens(getM1()) + "\" ");
        sb.append("m2=\"" + util.convertTokens(getM2()) + "\" ");
        sb.append("m3=\"" + util.convertTokens(getM3()) + "\" ");
        sb.append("m4=\"" + util.convertTokens(getM4()) + "\" ");
        sb.append("pplii=\"" + util.convertTokens(getPplii()) + "\" ");
        
        sb.append("\n    ");
        
        sb.append("asti=\"" + util.convertTokens(getAsti()) + "\" ");
        sb.append("ap=\"" + util.convertTokens(getAp()) + "\" ");
        sb.append("apa=\"" + util.convertTokens(getApa()) + "\" ");
        sb.append("ast=\"" + util.convertTokens(getAst()) + "\" ");
        sb.append("hr=\"" + util.convertTokens(getHr()) + "\" ");
        sb.append("min=\"" + util.convertTokens(getMin()) + "\" ");
        
        // Closes the open tag and starts a new line. The point's XML follows directly, then the
        // closing tag with its own newline.
        sb.append(">\n");

        // The point writes its own markup; this method adds no indent around it.
        sb.append(pt.toXML());
        
        sb.append("</" + TAG_NAME + ">\n");
        
        return sb.toString();
    }
    
    public void parseElement(Element e) throws XMLException
    {
        // Fields are not reset first, so attributes missing from e keep whatever values this
        // object held before the call.
        try {
    
            // Get all the attributes
            NamedNodeMap namedNodeMap = e.getAttributes();
            
            // Set all the attributes
            for (int i=0; i<namedNodeMap.getLength(); ++i)
            {
                // Attributes are applied in the map's order, and names that setByAttributeName
                // does not recognise are skipped without error. A DOM attribute map holds each
                // name once, so each field is set at most once here.
                Node attribute = namedNodeMap.item(i);
                
                setByAttributeName(attribute.getNodeName(),
                  attribute.getNodeValue());
            }
                
            // Parse nested elements, ignoring all others
            Node element = e.getFirstChild();
         
            while (element != null) {
                // Only direct children named "pt" are read, and text nodes and other elements are
                // stepped over. If several pt children exist, each replaces the one before, so the
                // last one wins.
                if ((new String(element.getNodeName())).equals("pt"))
                    setPt(new XMLpt((Element)element));
                element = element.getNextSibling();
            }
        }
        catch (Exception except) {
            // Any exception in this block, such as a "pt" node that fails the cast to Element,
            // becomes an XMLException with this fixed message.
            throw new XMLException("Error parsing keyword");
        }   
    }  
    
    public void saxStartElement(Attributes atts) 
    {
        // Set all the attributes
        for (int i = 0; i < atts.getLength(); i++) {
            // Matching uses the qualified name, so a prefixed name such as "a:tn" matches no field
            // and is skipped. The nested point is not read here; it arrives through SaxXmlListener
            // once that listener is enabled.
            String lexicalName = atts.getQName(i);
            setByAttributeName(lexicalName, atts.getValue(i));
        }
    }
    
    public void saxEndElement()
    {
        // Raises an event whose id is the tag name "airtrack", the same kind of id that
        // SaxXmlListener compares against "pt".
        generateXmlEvent(tagName());
    }
    
    public void saxListenerEnable()
    {
        // Each call makes a new listener and keeps only the latest one in the field, so a later
        // saxListenerDisable removes just that one.
        saxXmlListener = new SaxXmlListener();        
        addXmlListener(saxXmlListener);
    }
    
    public void saxListenerDisable()
    {
        // Removes the listener held in the field and clears it, after which saxListenerEnable can
        // register a fresh one.
        removeXmlListener(saxXmlListener);
        saxXmlListener = null;
    }
    
    private void setByAttributeName(String lexicalName, String value)
    {
        // Names are compared exactly and with case, so "TN" or "Tn" sets nothing, and an unknown
        // name falls through every branch and is ignored. A null value resets the matching field
        // to its default through its setter.
        if (lexicalName.equals("tn")) 
            setTn(value);
        else if (lexicalName.equals("st"))
            setSt(value);
        else if (lexicalName.equals("id"))
            setId(value);
        else if (lexicalName.equals("idad"))
            setIdad(value);
        else if (lexicalName.equals("co"))
            setCo(value);
        else if (lexicalName.equals("sp"))
            setSp(value);
        else if (lexicalName.equals("idconf"))
            setIdconf(value);
        else if (lexicalName.equals("altsrc"))
            setAltsrc(value);
        else if (lexicalName.equals("tqual"))
            setTqual(value);
        else if (lexicalName.equals("exer"))
            setExer(value);
        else if (lexicalName.equals("ppli"))
            setPpli(value);
        else if (lexicalName.equals("ftel"))
            setFtel(value);
        else if (lexicalName.equals("emer"))
            setEmer(value);
        else if (lexicalName.equals("sprp"))
            setSprp(value);
        else if (lexicalName.equals("simi"))
            setSimi(value);
        else if (lexicalName.equals("idif"))
            setIdif(value);
        else if (lexicalName.equals("sint"))
            setSint(value);
        else if (lexicalName.equals("srci"))
            setSrci(value);
        else if (lexicalName.equals("actv"))
            setActv(value);
        else if (lexicalName.equals("m1"))
            setM1(value);
        else if (lexicalName.equals("m2"))
            setM2(value);
        else if (lexicalName.equals("m3"))
            setM3(value);
        else if (lexicalName.equals("m4"))
            setM4(value);
        else if (lexicalName.equals("pplii"))
            setPplii(value);
        else if (lexicalName.equals("asti"))
            setAsti(value);
        else if (lexicalName.equals("ap"))
            setAp(value);
        else if (lexicalName.equals("apa"))
            setApa(value);
        else if (lexicalName.equals("ast"))
            setAst(value);
        else if (lexicalName.equals("hr"))
            setHr(value);
        else if (lexicalName.equals("min"))
            setMin(value);
    }
    
    public String tagName()
    {
        // Returns the same TAG_NAME that toXML writes directly; saxEndElement uses it as the event
        // id.
        return TAG_NAME;
    }

}
