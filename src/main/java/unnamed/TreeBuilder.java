package unnamed;

import java.util.Stack;

/**
 * A stack of nodes. Each new node takes its children from the top of the stack, as many as its
 * type needs; the one pushed earlier becomes children[0].
 */
class TreeBuilder {
  private Stack stack = new Stack();

  public void addNodeByType(Object type){
    Node node = new Node(type);
    Node[] kinder = new Node[anzahlKinder(type)];
    // Pops from the back, so the node pushed first becomes kinder[0]: pushing a, then b, then
    // adding '-' gives a - b.
    for(int i = kinder.length - 1; i >= 0; i--){
      // Too few nodes on the stack make Stack.pop throw EmptyStackException.
      kinder[i] = (Node)stack.pop();
    }
    for(int i = 0; i < kinder.length; i++){
      node.addChild(kinder[i]);
    }
    stack.push(node);
  }

  public void addByNode(Node n){
    stack.push(n);
  }

  /**
   * Returns the top node and leaves it on the stack.
   */
  public Node getTop(){
    return (Node)stack.peek();
  }

  private int anzahlKinder(Object type){
    // A Double is the value under a 'd' node.
    if(!(type instanceof Integer))
      return 0;
    int t = ((Integer)type).intValue();
    if(t == '+' || t == '-' || t == '*' || t == '/' || t == '^' || t == 'D')
      return 2;
    // One character code for each node with a single child.
    if("d!%|@lgsctbqwSCTQ".indexOf(t) >= 0)
      return 1;
    // variables, e, pi, 'h' and 'X'
    return 0;
  }
}
