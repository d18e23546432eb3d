/*
 * Tree node holding a type object and a children array that grows in steps of 10; clone copies the
 * whole subtree recursively.
 */
package unnamed;

class Node implements Cloneable{
  public Object type = null;
  public Node[] children = new Node[10];
  public int numchildren = 0;
  
  Node(){};
  
  Node(Object type){
    this.type = type;
  }
  
  public void addChild(Node x){
    numchildren++;
    // Once the count passes capacity, the array is copied into one 10 slots longer, e.g. the 11th
    // child gets a 20-slot array.
    if(numchildren > children.length){
      Node[] newChildren = new Node[children.length + 10];
      for(int i = 0; i < children.length; i++){
        newChildren[i] = children[i];
      }
      children = newChildren;
    }
    children[numchildren - 1] = x;
  }
  
  public Node newChild(){
  	Node newNode = new Node();
  	addChild(newNode);
    return(newNode);
  }
  
  public Object clone(){
    Node node = new Node(type);
    for(int i = 0; i < numchildren; i++){
      node.addChild((Node)children[i].clone());
    }
    return node;
  }
}
