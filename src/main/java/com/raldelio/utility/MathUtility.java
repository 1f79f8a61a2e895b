/*
 * Planar geometry tests for point-in-polygon checks: two even-odd ray casts over parallel x and y
 * lists, an Android Region test over a Bezier outline, and the cross-product and
 * segment-intersection primitives the first ray cast builds on.
 */
package com.raldelio.utility;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.ArrayList;

public class MathUtility 
{

	/**
	 * Counts crossings of a horizontal ray from (x, y) to x = 180 with consecutive vertex pairs
	 * only, so a closed ring must repeat its first vertex at the end; a point on an edge counts as
	 * inside.
	 */
	public static boolean isPointInPolygon(double x, double y,
			ArrayList<Double> vertx, ArrayList<Double> verty)
	{
		int sum_rad = 0;
		for (int i = 0; i < vertx.size() - 1; i++)
		{
			double x1 = vertx.get(i);
			double y1 = verty.get(i);
			double x2 = vertx.get(i + 1);
			double y2 = verty.get(i + 1);

			if (isPointOnLine(x, y, x1, y1, x2, y2)) 
			{
				return true;
			}
			if (Math.abs(y2 - y1) < 0.000000001) 
			{
				continue;
			}
			// A vertex touching the ray counts only for the edge whose other end lies lower, so a
			// vertex shared by two edges is not counted twice.
			if (isPointOnLine(x1, y1, x, y, 180, y)) 
			{
				if (y1 > y2) 
				{
					sum_rad += 1;
				}
			}
			else if (isPointOnLine(x2, y2, x, y, 180, y))
			{
				if (y2 > y1) 
				{
					sum_rad += 1;
				}
			}
			else if (isIntersect(x1, y1, x2, y2, x, y, 180, y))
			{
				sum_rad += 1;
			}
		}
		System.out.println(sum_rad);
		if (sum_rad % 2 == 1) 
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static boolean isPointOnLine(double px0, double py0, double px1,
			double py1, double px2, double py2) 
	{
		boolean flag = false;
		double ESP = 1e-9;
		// Collinear within 1e-9 and inside the segment's bounding box, so endpoints count as on
		// the line.
		if ((Math.abs(Multiply(px0, py0, px1, py1, px2, py2)) < ESP)
				&& ((px0 - px1) * (px0 - px2) <= 0)
				&& ((py0 - py1) * (py0 - py2) <= 0))
		{
			flag = true;
		}
		return flag;
	}

	public static boolean isPolygonContainsPoint(double x, double y,
			ArrayList<Double> vertx, ArrayList<Double> verty)
	{
		boolean bContains = false;
		int nCount = 0;
		// Modulo joins the last vertex to the first; the half-open y range counts a shared vertex
		// once. For the square (0,0),(2,0),(2,2),(0,2) and point (1,1), only the edge at x=2 lies
		// right of x, so nCount is 1 and the result is true.
		for (int i = 0; i < vertx.size(); i++)
		{
			double x1 = vertx.get(i);
			double y1 = verty.get(i);
			double x2 = vertx.get((i+1)%vertx.size());
			double y2 = verty.get((i+1)%vertx.size());
			if (y1 == y2)
			{
				continue;
			}
			if (y < Math.min(y1, y2))
			{
				continue;
			}
			if (y >= Math.max(y1, y2))
			{
				continue;
			}
			double x0 = (y - y1) * (x2 - x1) / (y2 - y1) + x1;
			if(x0 > x)
			{
				nCount++;
			}
		}
		if(nCount%2 == 1)
		{
			bContains = true;
		}
		return bContains;
	}
	
	public static boolean isPolygonContainsPoint2(double x, double y,
			ArrayList<Double> vertx, ArrayList<Double> verty)
	{
		boolean bContains = false;
		Path path=new Path();
		path.moveTo(vertx.get(0).floatValue(), verty.get(0).floatValue());
		
		// Vertex 0 starts the path and each following triple is two control points and an end
		// point; 7 vertices give (7-1)/3 = 2 curves, and leftover vertices are ignored.
		int mCount = (vertx.size()-1)/3;
		for(int j=0;j<mCount;j++)
		{
		    path.cubicTo(vertx.get(3*j+1).floatValue(), verty.get(3*j+1).floatValue()
		    			,vertx.get(3*j+2).floatValue(), verty.get(3*j+2).floatValue()
		    			,vertx.get(3*(j+1)).floatValue(), verty.get(3*(j+1)).floatValue());
		}
		RectF r=new RectF();
		path.computeBounds(r, true);  
		Region re=new Region();
		// Bounds and the query point are truncated to int, so the test works at whole-unit
		// resolution.
		re.setPath(path, new Region((int)r.left,(int)r.top,(int)r.right,(int)r.bottom));
		bContains = re.contains((int)x,(int)y);
		return bContains;
	}
	
	/**
	 * Cross product of p1-p0 and p2-p0, zero when the three points are collinear;
	 * (0,0),(1,0),(0,1) gives 1.
	 */
	public static double Multiply(double px0, double py0, double px1,
			double py1, double px2, double py2) 
	{
		return ((px1 - px0) * (py2 - py0) - (px2 - px0) * (py1 - py0));
	}

	public static boolean isIntersect(double px1, double py1, double px2,
			double py2, double px3, double py3, double px4, double py4)
	{
		boolean flag = false;
		// d is the cross product of the two direction vectors; zero means parallel or collinear,
		// reported as no intersection, and r and s are the parameters along each segment.
		double d = (px2 - px1) * (py4 - py3) - (py2 - py1) * (px4 - px3);
		if (d != 0) 
		{
			double r = ((py1 - py3) * (px4 - px3) - (px1 - px3) * (py4 - py3)) / d;
			double s = ((py1 - py3) * (px2 - px1) - (px1 - px3) * (py2 - py1)) / d;
			if ((r >= 0) && (r <= 1) && (s >= 0) && (s <= 1))
			{
				flag = true;
			}
		}
		return flag;

	}
}
