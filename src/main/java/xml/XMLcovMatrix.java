package xml;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class XMLcovMatrix extends XmlObject implements XMLElement{
   
   /**
    * Default tag or entity reference name.
    */
   public final static String TAG_NAME = "covMatrix";
   public final static String FULL="FULL";
   public final static String UPPER_TRIANGULAR="UPPER_TRIANGULAR";
   public final static String LOWER_TRIANGULAR="LOWER_TRIANGULAR";
   public final static String PRINCIPAL_DIAGONAL="PRINCIPAL_DIAGONAL";
   //--------Class members or XML Tag attributes--------------
   
   private int nRows;
   private int nCols;
   private String type;
   private ArrayList componentList=null;
   private String saxChar = new String("");
   private double[] components={-32767,-32767,-32767,-32767};
   private int compIndex=0; // index of the next component set by setComponent(double)
   private boolean compArrayExists=false; //does the component array exist
  //-------------------------Constructors---------------------//        
   public XMLcovMatrix(){
      setDefaults();
   }
   
   /**
   Set defaults
   @param nRows is the number of rows should be size of cols
   @param nCols is the number of cols
   @param type is the type of covariance matrix FULL,UPPER_TRIANGULAR,
   LOWER_TRIANGULAR,PRINCIPAL_DIAGONAL; all types except FULL must be square
   */
   public XMLcovMatrix(int nRows, int nCols, String type){
      
      // The type is set first because it decides whether rows and cols must match. setType never
      // leaves it null, so the equalsIgnoreCase calls below are safe from null.
      setType(type);
      if(this.type.equalsIgnoreCase(FULL)){
         setNRows(nRows);
         setNCols(nCols);
         setComponentSize(nRows*nCols);
        
      }else{
         if(nRows==nCols){//make sure rows and cols are equal
            setNRows(nRows);
            setNCols(nCols);
            setComponentSize(nRows*nCols);
         }else{System.out.println("Rows and Cols must be equal for"+type);}
      }
   }
   
    /*
   Create xml covMatrix object from an input array but be sure that the length of the array equals the nRows*nCols
   @param nRows the number of rows
   @param nCols the number of cols
   @param comArray the array of components
   */
   public XMLcovMatrix(int nRows, int nCols,String type,double[] compArray){
      setType(type);
      // If the length or squareness check fails, only the type is set. nRows and nCols then stay 0
      // and components keeps its four initial entries.
      if(compArray.length==(nRows*nCols)){
         if(this.type.equalsIgnoreCase(FULL)){
            setNRows(nRows);
            setNCols(nCols);
            setComponentSize(compArray.length);
            setComponent(compArray);
         }else{
            if(nRows==nCols){//make sure rows and cols are equal
               setNRows(nRows);
               setNCols(nCols);
               setComponentSize(nRows*nCols);
               setComponent(compArray);
            }else{System.out.println("Rows and Cols must be equal for"+type);}
         
         }
      }else{
         if(compArray.length>(nRows*nCols)){
            System.out.println("Input array is bigger then Row*Col inputed");
         }else{
            if(compArray.length<(nRows*nCols)){
               System.out.println("Input array is smaller then Row*Col inputed");
            }
         }
      }
      
   }

   /**
   Constructor that accepts a DOM element.
   @param XMLcovMatrixElement WD DOM element containing an XMLcovMatrix.
   */
   public XMLcovMatrix(Element XMLcovMatrixElement){
      try{
         parseElement(XMLcovMatrixElement);
      }catch (XMLException xe){
         xe.printStackTrace();
         // A failed parse leaves the object at the 2x2 FULL defaults.
         setDefaults();
      }
   }
   
   //---------------Class Level Utility Methods--------------
   
   public void setDefaults(){
      setNRowsDefault();
      setNColsDefault();
      setTypeDefault();
      setComponentDefault();
   
   }
   
   public void setNRowsDefault(){
      nRows=2;
   }
   
   public void setNColsDefault(){
      nCols=2;
   }
   
   public void setTypeDefault(){
      type=FULL;
   }
   
   public void setComponentsDefault(){
      setComponentDefault();
   }
   
   public void setComponentDefault(){
      setComponentSize(4);
   }
   
   //----------------Public Setters-------------------------------
   public void setComponentSize(int size){
      // Replaces the array with a new zero-filled one, discarding earlier values.
      components=new double[size];
      compArrayExists=true;
   }
   public void setComponent(double[] compArray){
      // The copy happens only when the lengths match; otherwise the components are left unchanged.
      if(compArray.length==components.length){
         for(int i=0;i<compArray.length;i++){
            components[i]=compArray[i];
         }
      }else{
         System.out.println("component length does not equal size of input array");
      }
   }
   
   public void setComponents(double[] compArray){
      if(compArray.length==components.length){
         for(int i=0;i<compArray.length;i++){
            components[i]=compArray[i];
         }
      }else{
         System.out.println("component length does not equal size of input array");
      }
   }
   
   public void setNRows(int nRows){
      this.nRows=nRows;
   }
   public void setNCols(int nCols){
      this.nCols=nCols;
   }
   public void setType(String type){
      // A null or blank type falls back to FULL. Any other string is kept as given and compared
      // ignoring case, so an unrecognised type reads and writes no components.
      if((type != null) && (!type.trim().equals(""))){
         this.type=type;
      }else{
         setTypeDefault();
      }
   }
   
   public void setComponent(double value){//set components one at a time in order they are entered as if they were a full array
      // Fills entries in packed order for the current type, so the n-th call lands where
      // getComponentsIndex(n) points. compIndex only grows, and calls beyond
      // numExpectedComponents() are refused with a message.
      if(compIndex<numExpectedComponents()){
         int index=getComponentsIndex(compIndex);
         components[index]=value;
         compIndex=compIndex+1;//increment index
      }else{
         System.out.println("Have exceded size of Matrix");
      }
   }
   /*
   Given an row and col set the value.
   The row or col given should adhere to the rules for the *covMatrix* type.
   So Principle diagonal can only have row,row elements filled.
   @param row 
   @param col
   @param value is the value of the element
   */
   public void setComponent(int row, int col, double value){
      int index=0;
      if(compArrayExists){
         if((row>=0) && (row<nRows) && (col>=0) && (col<nCols)){
            // Row-major index; for example row 1, col 2 of a 3x3 matrix is 5. The matrix type is
            // not checked here, so any cell inside the bounds can be written.
            index=(row*nCols)+col;
            // Guards against an array shorter than nRows*nCols, such as one sized before the
            // dimensions were changed.
            if(index<components.length){
               components[index]=value;
            }else{
               System.out.println("Row*Col larger then component size");
            }
         }else{
            System.out.println("Row or Col out of bounds "+row+":"+col);
         }
      }else{
         System.out.println("componet does not exist create with setComponentSize()");
      }
   }
   
   
   //----------------Getters--------------------------------------
   public int getNRows(){
      return nRows;
   }
   public int getNCols(){
      return nCols;
   }
   public String getType(){
      return type;
   }
   
   /*
   the index given of the Component vector should be adjusted
   to reflect the correct position from the matrix component vector.
   */
   public int getComponentsIndex(int index){
      // Maps a position in the packed component list to its place in the row-major components
      // array. Example for a 3x3 matrix: packed index 3 gives 1*3+1=4 for UPPER_TRIANGULAR and
      // 2*3+0=6 for LOWER_TRIANGULAR. The triangular branches multiply by nRows, which equals
      // nCols because those types are square. For triangular types an index past the packed count
      // returns 0, as does an unrecognised type.
      int retIndex=0;
      int diagCounter=0;
      int tally=0;
      
      if(type.equalsIgnoreCase(FULL)){
         retIndex=index;
      }else if(type.equalsIgnoreCase(PRINCIPAL_DIAGONAL)){
         retIndex=(index*nCols)+index;            
      }else if(type.equalsIgnoreCase(UPPER_TRIANGULAR)){
         for(int i=0;i<nRows;i++){
            for(int j=diagCounter;j<nCols;j++){
               if (tally==index){
                  retIndex=(i*nRows)+j;
                  return retIndex;
               }
               tally=tally+1;
            }
            diagCounter=diagCounter+1;
         }
      }else if(type.equalsIgnoreCase(LOWER_TRIANGULAR)){
         diagCounter=1;            
         for(int i=0;i<nRows;i++){
            for(int j=0;j<diagCounter;j++){
               if (tally==index){
                  retIndex=(i*nRows)+j;
                  return retIndex;
               }
               tally=tally+1;
            }
            diagCounter=diagCounter+1;
         }
      }
      return retIndex;
   }
   public ArrayList getComponents(){
      int numExpectedComps=numExpectedComponents();
      // Rebuilds the packed list on each call, in the same order toXML writes. getComponent(int)
      // reuses the stored list once one exists, so it reflects the components as they were at the
      // last call to this method.
      componentList=new ArrayList(numExpectedComps);
      if(type.equalsIgnoreCase(FULL)){
         for(int i=0;i<numExpectedComps;i++){
            componentList.add(i,new Double(components[i]));
         }
      }else if(type.equalsIgnoreCase(PRINCIPAL_DIAGONAL)){
         for(int i=0;i<numExpectedComps;i++){
            componentList.add(i,new Double(getComponent(i,i)));
         }
      }else if(type.equalsIgnoreCase(UPPER_TRIANGULAR)){
         int diagCounter=0;
         int tally=0;
         for(int i=0;i<nRows;i++){
            for(int j=diagCounter;j<nCols;j++){
               componentList.add(tally,new Double(getComponent(i,j)));
               tally=tally+1;
            }
            diagCounter=diagCounter+1;
         }
      }else if(type.equalsIgnoreCase(LOWER_TRIANGULAR)){
         int diagCounter=1;
         int tally=0;
         for(int i=0;i<nRows;i++){
            for(int j=0;j<diagCounter;j++){
               componentList.add(tally,new Double(getComponent(i,j)));
               tally=tally+1;
            }
            diagCounter=diagCounter+1;
         }
      }
      return componentList;
   }
   
   public double[] getComp(){
      // Returns the backing row-major array itself, so writing into it changes this matrix.
      return components;
   }
   /*
   assumes coming from list
   */
   public double getComponent(int index){
      if(componentList==null){
         componentList=getComponents();
      }
      return ((Double)componentList.get(index)).doubleValue();
   }
   
   public double getComponent(int row,int col){
      int index=0;
      
      // An out-of-range position prints a message and yields 0 instead of throwing.
      if((row>=0) && (row<nRows) && (col>=0) && (col<nCols)){
         index=(row*nCols)+col;
         return components[index];
      }else{
         System.out.println("pass in wrong row or col"+row+":"+col);
         return 0;
      }
   }
   
   public int numberOfComponents(){
      return components.length;
   }
   //-------------------Methods to Output and Input XML
   // writes only the components that belong to the matrix type
   public String toXML(){
      StringBuffer msg=new StringBuffer(); 
      
      msg.append("<"+TAG_NAME+" nRows=\""+nRows+"\"");
      msg.append(" nCols=\""+nCols+"\"");
      msg.append(" type=\""+type+"\">\n  ");
      // Entries are written in packed order, each followed by a space. processComponents reads
      // them back in this same order.
      if (compArrayExists) {  
         int nTotComps=numExpectedComponents();   
         if(type.equalsIgnoreCase(FULL)){
            for(int i=0;i<nTotComps;i++){
               msg.append(components[i]+" ");
            }
         }else if(type.equalsIgnoreCase(PRINCIPAL_DIAGONAL)){
            for(int i=0;i<nTotComps;i++){
               msg.append(getComponent(i,i)+" ");
            }
         }else if(type.equalsIgnoreCase(UPPER_TRIANGULAR)){
            int diagCounter=0;
            for(int i=0;i<nRows;i++){
               for(int j=diagCounter;j<nCols;j++){
                  msg.append(getComponent(i,j)+" ");
               }
               diagCounter=diagCounter+1;
            }
         }else if(type.equalsIgnoreCase(LOWER_TRIANGULAR)){
            int diagCounter=1;
            for(int i=0;i<nRows;i++){
               for(int j=0;j<diagCounter;j++){
                  msg.append(getComponent(i,j)+" ");
               }
               diagCounter=diagCounter+1;
            }
         }
      }
      msg.append("\n</"+TAG_NAME+">\n");
      
      return msg.toString();
   }
   
   public int numExpectedComponents(){
      // Counts the entries a type keeps, which is what toXML writes and processComponents reads.
      // Triangular types keep k(k+1)/2 with k the smaller dimension, so a 3x3 matrix gives 6,
      // PRINCIPAL_DIAGONAL gives 3 and FULL gives 9. An unrecognised type gives 0.
      int nTotComps=0; //number of total components expected
      if(type.equalsIgnoreCase(FULL)){
         nTotComps=nRows*nCols;
      }else if(type.equalsIgnoreCase(PRINCIPAL_DIAGONAL)){
         nTotComps=Math.min(nRows,nCols);
      }else if(type.equalsIgnoreCase(UPPER_TRIANGULAR)){
         nTotComps=Math.min(nRows,nCols)*(Math.min(nRows,nCols)+1)/2;
      }else if(type.equalsIgnoreCase(LOWER_TRIANGULAR)){
         nTotComps=Math.min(nRows,nCols)*(Math.min(nRows,nCols)+1)/2;
      } 
      return nTotComps;  
   }

   /**
   Parses a  covMatrix DOM element extracting the data and creating a new XMLcovMatrix.
   @param XMLcovMatrixElement WD DOM element containing the covMatrix to be parsed.
   */
   public void parseElement(Element XMLcovMatrixElement) throws XMLException{
      // Defaults go first so any attribute missing from the element keeps 2, 2 and FULL.
      // Attributes are read before the components because size and type decide where each token
      // goes.
      setDefaults();
      try{
         String value = XMLcovMatrixElement.getAttribute("nRows");
         if (value != null && !value.equals("")){
            setNRows((Integer.parseInt(value)));
         }
         value = XMLcovMatrixElement.getAttribute("nCols");
         if (value != null && !value.equals("")){
            setNCols(Integer.parseInt(value));
         }
         value = XMLcovMatrixElement.getAttribute("type");
         if (value != null && !value.equals("")){
            setType(value);
         }
         // processComponents
         if(XMLcovMatrixElement.getFirstChild()!=null){
            String currentLine = (XMLcovMatrixElement.getFirstChild().getNodeValue()).trim();
            StringTokenizer st = new StringTokenizer(currentLine, " ");       
            processComponents(st);
         }
      }catch(Exception e){
         throw new XMLException("Error parsing covMatrix");
      }
   }//end parse element
 
  //------------------------------XMLelement Methods-------------------------------------
   
   public String tagName()
   {
      return TAG_NAME;
   }

   /**
   * called when SAX start event occurs
   */
   public void saxStartElement(Attributes SAXAtt)
   {
      // Get attribute values and insert into object.
      setDefaults();
      String value=null;
      try{
         
         // A bad number stops reading the remaining attributes, which keep their defaults.
         value = SAXAtt.getValue("nRows");
         if (value != null && !value.equals(""))
         {
            setNRows(Integer.parseInt(value));
         }
         value = SAXAtt.getValue("nCols");
         if (value != null && !value.equals(""))
         {
            setNCols(Integer.parseInt(value));
         }
         value = SAXAtt.getValue("type");
         if (value != null && !value.equals("")){
            setType(value);
         }
      }catch(NumberFormatException nfe){
         System.out.println("Error parsing "+tagName()+" attributes: "+nfe);
      }
      saxChar = ""; //clear char in case this not first time used    
      
   }
    /**
    * called when SAX character event (element's PCDATA) occurs while parsing XML
    */
   public void saxCharacters(char[] ch,int start, int length){
      // SAX may deliver an element's text in several chunks, so the chunks are appended and parsed
      // only at the end event.
      saxChar=saxChar+new String(ch,start,length);
   }
   
    /**
    * called when SAX end event occurs
    */
   public void saxEndElement()
   {
      // Components are parsed here, once all text has arrived and the start event has already
      // fixed size and type.
      saxChar = saxChar.trim();
      StringTokenizer st = new StringTokenizer(saxChar);
      processComponents(st);
   
      // Generate an XmlEvent then reset element and attributes.
      generateXmlEvent(tagName());
   }

   /*
   Given a StringTokinzer set or reset the components.
   */
   private void processComponents(StringTokenizer st){
      int i=0;
      int j=0;
      int diagCounter=0;
      int tally=0;
      try{
         int numComps=numExpectedComponents();
         // Storage is always the full row-major nRows*nCols array whatever the type, so the
         // row/col index math is the same everywhere. Reallocating also zeroes every cell, so any
         // cell that gets no token ends up 0.0.
         setComponentSize(nRows*nCols); // full matrix size so all elements fit, with zero padding if needed
         // Tokens are consumed in the same packed order toXML writes them: row by row, from the
         // diagonal rightwards for UPPER_TRIANGULAR and up to the diagonal for LOWER_TRIANGULAR.
         // Tokens beyond the expected count are ignored.
         if(type.equalsIgnoreCase(FULL)){
            for(i=0;i<nRows;i++){
               for(j=0;j<nCols;j++){ 
                  if(st.hasMoreTokens()){
                     setComponent(i,j,Double.parseDouble(st.nextToken().trim()));
                  }else{
                     if(tally<numComps){ //out of tokens while components are still expected
                        setComponent(i,j,0.0);
                        System.out.println("There was not enough elements to parse for FULL");          
                     }
                  }
                  tally=tally+1;
               }
            }
         }else if(getType().equalsIgnoreCase(PRINCIPAL_DIAGONAL)){
            for(i=0;i<nRows;i++){
               for(j=0;j<nCols;j++){ 
                  if(i!=j){
                     // Off-diagonal cells are written as zero so only the diagonal carries values.
                     setComponent(i,j,0.0);
                  }else{
                     if(st.hasMoreTokens()){
                        setComponent(i,j,Double.parseDouble(st.nextToken().trim()));
                     }else{
                        if(tally<numComps){ //out of tokens while components are still expected
                           setComponent(i,j,0.0);
                           System.out.println("There was not enough elements to parse for PRINCIPAL_DIAGONAL");          
                        }
                     }
                  }
                  tally=tally+1;
               }
            }
         }else if(getType().equalsIgnoreCase(UPPER_TRIANGULAR)){
            for(i=0;i<nRows;i++){
               for(j=diagCounter;j<nCols;j++){ 
                  if(st.hasMoreTokens()){
                     setComponent(i,j,Double.parseDouble(st.nextToken().trim()));
                  }else{
                     if(tally<numComps){ //out of tokens while components are still expected
                        setComponent(i,j,0.0);
                        System.out.println("There was not enough elements to parse for UPPER_TRIANGULAR");          
                     }
                  }
                  tally=tally+1;
               }
               diagCounter=diagCounter+1;
            }
         }else if(getType().equalsIgnoreCase(LOWER_TRIANGULAR)){
            diagCounter=1;
            for(i=0;i<nRows;i++){
               for(j=0;j<diagCounter;j++){ 
                  if(st.hasMoreTokens()){
                     setComponent(i,j,(Double.parseDouble(st.nextToken().trim())));
                  }else{
                     if(tally<numComps){ //out of tokens while components are still expected
                        setComponent(i,j,0);
                        System.out.println("There was not enough elements to parse for LOWER_TRIANGULAR");          
                     }
                  }
                  tally=tally+1;
               }
               diagCounter=diagCounter+1;
            }
         }
      }catch(Exception ex){
         // A token that is not a number ends parsing here. Cells already set keep their values and
         // the remaining cells stay 0.
         System.err.println("Error tokenizing components"+ex);
      }
   }
}
